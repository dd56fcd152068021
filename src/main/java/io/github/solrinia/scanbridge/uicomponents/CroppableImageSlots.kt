/*
 * Holds swappable composable slots for the crop screen: an about image, a spinner for Coil's
 * loading state, and a preview that lays CropOverlay over that image. cropPreview reads the
 * aboutImage slot when it composes, so replacing aboutImage beforehand also changes the preview.
 */
package io.github.solrinia.scanbridge.uicomponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope
import io.github.solrinia.scanbridge.R
import io.github.solrinia.scanbridge.theme.ScanBridgeTheme

object CroppableImageSlots {
  /**
   * Fills the available width with the about-dialog drawable; the constraints argument fits the
   * slot type but is not read.
   */
  @JvmField
  var aboutImage:
    @Composable
    (Constraints) ->
      Unit =
    @Composable { constraints: Constraints ->
      Image(
        painter = painterResource(id = R.drawable.icon_about_dialog),
        contentDescription = "Hallo",
        modifier = Modifier.fillMaxWidth(),
      )
    }

  @JvmField
  var loadingSpinner: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit =
    @Composable { loading -> CircularProgressIndicator() }

  @JvmField
  var cropPreview: @Composable (PaddingValues) -> Unit =
    @Composable { innerPadding ->
      ScanBridgeTheme() {
        val density = LocalDensity.current
        // Starts as a zero-size rect and is overwritten whenever the overlay reports a new result
        // rectangle; remember keeps it across recompositions.
        val resultImageSize = remember { mutableStateOf<Rect>(Rect(0f, 0f, 0f, 0f)) }

        // The box and CropOverlay both get handleSize 200, so change them together; padding adds
        // 40dp at the sides and 200dp at the top inside the given insets.
        MatchLargestChildBoxWithTouchErrorMargin(
          modifier =
            Modifier.padding(innerPadding)
              .padding(start = 40.dp, top = 200.dp, end = 40.dp, bottom = 0.dp),
          handleSize = 200,
          mainContent = aboutImage,
          overlapContent = {
            CropOverlay(
              modifier = Modifier,
              handleSize = 200,
              handleTouchSize = 50.dp,
              onResultImageRectChanged = { rect -> resultImageSize.value = rect },
            )
          },
        )
      }
    }
}
