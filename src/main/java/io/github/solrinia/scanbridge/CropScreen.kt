/*
 * Shows a stored scanned page in a zoomable view with a crop frame and, when the user confirms,
 * writes a cropped copy of the image. The screen watches the page record for the given scan id,
 * and the image component reports frame changes into currentRect. Tapping the button hands that
 * rectangle and the page's file path to finishCrop off the main thread. On success the old image
 * file is deleted, the record is pointed at the new file, and the back stack is cleared to
 * returnRoute. A processing flag blocks repeat taps and shows a loading dialog until the work
 * ends.
 */
package io.github.solrinia.scanbridge

import android.graphics.BitmapFactory
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.snap
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.github.solrinia.scanbridge.db.ScanBridgeDb
import io.github.solrinia.scanbridge.db.entities.ScannedPage
import io.github.solrinia.scanbridge.uicomponents.CroppableAsyncImage
import io.github.solrinia.scanbridge.uicomponents.dialog.LoadingDialog
import io.github.solrinia.scanbridge.util.clearAndNavigateTo
import io.github.solrinia.scanbridge.util.cropWithRect
import io.github.solrinia.scanbridge.util.getEditedImageName
import io.github.solrinia.scanbridge.util.saveAsJPEG
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import kotlin.uuid.Uuid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.saket.telephoto.zoomable.EnabledZoomGestures
import me.saket.telephoto.zoomable.ZoomSpec
import me.saket.telephoto.zoomable.rememberZoomableState
import me.saket.telephoto.zoomable.zoomable
import org.koin.compose.currentKoinScope
import timber.log.Timber

/**
 * Runs entirely on the IO dispatcher and returns null only when the source cannot be decoded.
 * Otherwise it writes a new JPEG next to the source and leaves the source file in place for the
 * caller to remove.
 */
suspend fun finishCrop(cropRect: Rect, file: String): File? = withContext(Dispatchers.IO) {
    val rawBitmap = BitmapFactory.decodeFile(file)
    if (rawBitmap == null) {
        Timber.e("Could not decode source bitmap for cropping")
        return@withContext null
    }

    val croppedBitmap = cropWithRect(rawBitmap, cropRect)
    // The full-size source is freed as soon as the crop exists, so at most two large bitmaps are
    // held at any one time.
    rawBitmap.recycle()

    val realFile = File(file)
    // The output goes in the same directory as the source, under the name getEditedImageName
    // derives from the source file.
    val croppedFile = File(realFile.parent, getEditedImageName(realFile))
    saveAsJPEG(croppedBitmap, croppedFile)
    croppedBitmap.recycle()

    return@withContext croppedFile
}

@Composable
fun CropScreen(scanId: Uuid, returnRoute: BaseRoute, navController: NavController) {
    val localCtx = LocalContext.current
    val koinScope = currentKoinScope()
    // The database is looked up only when the Koin scope changes, but the DAO accessor is called
    // again on every recomposition.
    val scannedPageDao = remember(koinScope) { koinScope.get<ScanBridgeDb>() }.scannedPageDao()
    val zoomableState =
        rememberZoomableState(
            zoomSpec =
                ZoomSpec(
                    maxZoomFactor = 5f,
                )
        )
    val coroutineScope = rememberCoroutineScope()

    // Holds (0, 0, 1, 1) until CroppableAsyncImage first reports a rectangle through onRectChange.
    var currentRect by remember { mutableStateOf(Rect(0f, 0f, 1f, 1f)) }

    var processing by remember { mutableStateOf(false) }

    // Stays null until the flow emits, so the image model and the crop action both have to handle
    // a missing page.
    val currentPageMetadata: ScannedPage? by
        scannedPageDao.getByScanIdFlow(scanId).collectAsState(initial = null)

    val finishCropInvoke: () -> Unit = {
        coroutineScope.launch(Dispatchers.Main) {
            // The delegated state is copied into a local so the null check and every later use see
            // the same record.
            val currentPageMetadataCopy = currentPageMetadata
            // The processing guard means a second tap while a crop is running launches a coroutine
            // that does nothing.
            if (processing || currentPageMetadataCopy == null) {
                // Already cropping or no page loaded yet
            } else {
                processing = true
                try {
                    val returnFile = finishCrop(currentRect, currentPageMetadataCopy.filePath)
                    if (returnFile != null) {
                        withContext(Dispatchers.IO) {
                            // The old file is removed only after the cropped file has been
                            // written, so a failed crop never loses the original.
                            Files.deleteIfExists(Paths.get(currentPageMetadataCopy.filePath))
                        }
                        scannedPageDao.update(
                            currentPageMetadataCopy.copy(filePath = returnFile.absolutePath)
                        )

                        // Navigation happens only on success; if decoding fails, the user stays on
                        // this screen with the same page.
                        navController.clearAndNavigateTo(returnRoute)
                    }
                } finally {
                    // Runs even if saving or updating throws, so the button works again and the
                    // loading dialog goes away.
                    processing = false
                }
            }
        }
    }

    // Back leaves for returnRoute without saving anything, and clears the stack the same way a
    // finished crop does.
    BackHandler { navController.clearAndNavigateTo(returnRoute) }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        floatingActionButton = {
            ExtendedFloatingActionButton(
                text = { Text(stringResource(R.string.crop)) },
                icon = {},
                onClick = finishCropInvoke,
                modifier = Modifier.testTag("crop_finish"),
            )
        },
        floatingActionButtonPosition = FabPosition.Center,
    ) { innerPadding ->
        if (processing) {
            LoadingDialog(R.string.cropping)
        }
        // Only pinch zoom is enabled here, up to 5x. Panning comes from the crop component through
        // onPanBy, which is applied with snap() so it moves with no animation.
        Box(
            modifier = Modifier.fillMaxSize().zoomable(zoomableState, EnabledZoomGestures.ZoomOnly),
            contentAlignment = Alignment.CenterHorizontally + Alignment.CenterVertically,
        ) {
            CroppableAsyncImage(
                modifier =
                    Modifier.padding(innerPadding)
                        .padding(start = 40.dp, top = 15.dp, end = 40.dp, bottom = 100.dp),
                model = currentPageMetadata?.filePath,
                contentDescription = stringResource(R.string.desc_scanned_page),
                cornerDpSize = 100.dp,
                gripDpSize = 60.dp,
                onRectChange = { rect -> currentRect = rect },
                onPanBy = { offset ->
                    coroutineScope.launch { zoomableState.panBy(offset, snap()) }
                },
            )
        }
    }
}
