/*
 * Shows one scanning session: a pager of scanned pages, a bottom bar to open settings and to save
 * or share the pages as a zip, and a floating button that starts or cancels a scan. Everything on
 * screen comes from state flows of a view model tied to the route's session id, and each user
 * action calls back into that view model. The pager and the view model's current page index are
 * kept in step in both directions. Leaving, either directly or after confirming, deletes the
 * session before navigating to the start-up route.
 */
package io.github.solrinia.scanbridge

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.FileProvider
import androidx.navigation.NavController
import coil3.compose.AsyncImage
import io.github.solrinia.scanbridge.data.ui.ScanningScreenState
import io.github.solrinia.scanbridge.data.ui.ScanningScreenViewModel
import io.github.solrinia.scanbridge.uicomponents.FullScreenError
import io.github.solrinia.scanbridge.uicomponents.dialog.ConfirmCloseDialog
import io.github.solrinia.scanbridge.util.clearAndNavigateTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun ScanningScreen(route: ScanningRoute, navController: NavController) {
    val context = LocalContext.current
    // Keying on the session id gives each session its own view model instance, and the route
    // reaches that view model's constructor through the Koin parameters.
    val viewModel: ScanningScreenViewModel = koinViewModel(key = route.sessionId) { parametersOf(route) }
    val state by viewModel.state.collectAsState()
    val pages by viewModel.pages.collectAsState()
    val currentPageIndex by viewModel.currentPageIndex.collectAsState()
    val scanJob by viewModel.scanJob.collectAsState()
    val cancelling by viewModel.cancelling.collectAsState()
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    var showSettings by remember { mutableStateOf(false) }
    var confirmLeave by remember { mutableStateOf(false) }

    // Keyed on the view model, so one collector runs per instance; showSnackbar suspends until the
    // snackbar is dismissed, so messages are shown one after another instead of replacing each
    // other.
    LaunchedEffect(viewModel) { viewModel.messages.collect { snackbarHostState.showSnackbar(it) } }
    // The trailing Unit makes the lambda return Unit rather than the launched Job, so it fits
    // where a () -> Unit is expected; the session is deleted first and navigation happens after
    // that in the same coroutine.
    val leave = {
        scope.launch(Dispatchers.Main) {
            viewModel.deleteSession()
            navController.clearAndNavigateTo(StartUpRoute)
        }
        Unit
    }
    // Back asks for confirmation only when there are pages to lose; with no pages it leaves at
    // once.
    BackHandler { if (pages.isNotEmpty()) confirmLeave = true else leave() }
    // Opens the system create-document picker for a zip; a null uri means the picker was
    // cancelled, so nothing is saved.
    val saveLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/zip")) { uri ->
        uri?.let { viewModel.saveZipTo(it) }
    }

    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState, snackbar = ScanningScreenSlots.snackbar) },
        bottomBar = {
            BottomAppBar(
                actions = {
                    IconButton(onClick = { showSettings = true }, enabled = state is ScanningScreenState.Ready, content = ScanningScreenSlots.settingsIcon)
                    IconButton(onClick = { saveLauncher.launch("scans.zip") }, enabled = pages.isNotEmpty(), content = ScanningScreenSlots.saveToFileIcon)
                    IconButton(
                        onClick = {
                            scope.launch(Dispatchers.Main) {
                                // The exported file must be turned into a content uri whose
                                // authority (package name plus ".fileprovider") matches a declared
                                // FileProvider, or getUriForFile throws.
                                val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", viewModel.exportZip())
                                // The read-uri grant lets whichever app receives the share open
                                // the zip.
                                val send = Intent(Intent.ACTION_SEND).setType("application/zip").putExtra(Intent.EXTRA_STREAM, uri)
                                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                // NEW_TASK lets startActivity work even when this context is not
                                // an activity.
                                context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                            }
                        },
                        enabled = pages.isNotEmpty(),
                        content = ScanningScreenSlots.exportIcon,
                    )
                },
                floatingActionButton = {
                    if (scanJob != null) {
                        // While a scan job exists this button cancels instead of scanning, and its
                        // label animates between the cancel and cancelling texts as the flag
                        // flips.
                        ExtendedFloatingActionButton(
                            onClick = { viewModel.cancelScan() },
                            text = { AnimatedContent(cancelling, content = ScanningScreenSlots.cancelScanText) },
                            icon = { CircularProgressIndicator() },
                        )
                    } else if (state is ScanningScreenState.Ready) {
                        // The scan button appears only when no job is running and the state is
                        // Ready; in Loading or Error there is no floating button at all.
                        ExtendedFloatingActionButton(
                            onClick = { viewModel.scan() },
                            text = ScanningScreenSlots.scanText,
                            icon = ScanningScreenSlots.scanIcon,
                        )
                    }
                },
            )
        },
    ) { innerPadding ->
        when (val current = state) {
            // The spinner ignores innerPadding and is centred in the whole area.
            ScanningScreenState.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            is ScanningScreenState.Error -> FullScreenError(current.error, Modifier.padding(innerPadding))
            is ScanningScreenState.Ready -> Column(Modifier.padding(innerPadding).fillMaxSize()) {
                // The pager starts at the view model's index, and the page count is read through a
                // lambda so it follows pages as they are added or removed.
                val pagerState = rememberPagerState(currentPageIndex) { pages.size }
                // Moves the pager when the index or the page count changes; the check skips an
                // index that is not valid yet, e.g. index 3 while only pages 0..2 exist.
                LaunchedEffect(currentPageIndex, pages.size) { if (currentPageIndex < pages.size) pagerState.scrollToPage(currentPageIndex) }
                // Reports swipes back to the view model; comparing with the current index avoids
                // writing back the index the effect above just scrolled to, so the two effects do
                // not ping-pong.
                LaunchedEffect(pagerState.settledPage) { if (pagerState.settledPage != currentPageIndex) viewModel.setCurrentPage(pagerState.settledPage) }
                // getOrNull covers a pager index that no longer exists right after a page is
                // deleted.
                HorizontalPager(pagerState, modifier = Modifier.weight(1f).fillMaxWidth()) { index ->
                    AsyncImage(pages.getOrNull(index)?.filePath, stringResource(R.string.desc_scanned_page), Modifier.fillMaxSize())
                }
                // The page tools are shown only when there is at least one page.
                if (pages.isNotEmpty()) {
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceEvenly) {
                        IconButton(onClick = { viewModel.deletePage() }, content = ScanningScreenSlots.deletePageIcon)
                        // Disabled on the first page, since there is nothing before it to swap
                        // with.
                        IconButton(onClick = { viewModel.swapWithPrevious() }, enabled = currentPageIndex > 0, content = ScanningScreenSlots.swapWithPreviousIcon)
                        IconButton(
                            onClick = {
                                viewModel.currentPage.value?.let {
                                    // Nothing happens when there is no current page; otherwise the
                                    // crop route gets the scan id as a string plus the scanner and
                                    // session so it can find the same page.
                                    navController.navigate(CropRoute(it.scanId.toString(), route.scannerName, route.scannerUrl, route.sessionId))
                                }
                            },
                            content = ScanningScreenSlots.cropIcon,
                        )
                        // Disabled on the last page, e.g. index 3 of 4 pages, because 3 is not
                        // less than 4 - 1.
                        IconButton(onClick = { viewModel.swapWithNext() }, enabled = currentPageIndex < pages.size - 1, content = ScanningScreenSlots.swapWithNextIcon)
                        IconButton(onClick = { viewModel.rotateRight() }, content = ScanningScreenSlots.rotateRightIcon)
                    }
                }
            }
        }
    }

    // The settings sheet needs the state holder that only the Ready state carries, so it
    // disappears when the state leaves Ready even though showSettings stays true.
    val ready = state as? ScanningScreenState.Ready
    if (showSettings && ready != null) {
        ModalBottomSheet(onDismissRequest = { showSettings = false }, dragHandle = ScanningScreenSlots.noDragHandle) {
            ScanSettingsUI(Modifier, ready.scanSettingsStateHolder)
        }
    }
    if (confirmLeave) {
        // Confirming first clears the flag, then leaves, so the dialog is gone before the
        // coroutine in leave runs.
        ConfirmCloseDialog(onDismiss = { confirmLeave = false }, onConfirmed = {
            confirmLeave = false
            leave()
        })
    }
}
