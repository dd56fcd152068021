/*
 * Shows a loaded page image under a draggable crop rectangle. CroppableAsyncImage converts the
 * corner size to pixels and passes it to MatchLargestChildBoxWithTouchErrorMargin. That layout
 * measures the image inset by half that size and stretches the overlay over the whole box, so the
 * overlay's inner area lines up with the image. CropOverlay keeps the rectangle as fractions in
 * its own state and maps it to pixels through corners, both for hit testing and for drawing. It
 * reports each change to onRectChange, and drags that start away from a grip go to onPanBy.
 */
package io.github.solrinia.scanbridge.uicomponents

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import coil3.compose.SubcomposeAsyncImage

/**
 * The page with a crop rectangle over it. The rectangle is reported in fractions (0..1) of the
 * image; a drag that starts on no corner pans the view instead.
 */
@Composable
fun CroppableAsyncImage(
    modifier: Modifier,
    model: Any?,
    contentDescription: String?,
    cornerDpSize: Dp,
    gripDpSize: Dp,
    onRectChange: (Rect) -> Unit,
    onPanBy: (Offset) -> Unit,
) {
    // The same pixel value sets the layout margin and the overlay's margin; if the two differed,
    // grips would not sit on the image corners.
    val handleSize = with(LocalDensity.current) { cornerDpSize.roundToPx() }
    MatchLargestChildBoxWithTouchErrorMargin(
        modifier = modifier,
        handleSize = handleSize,
        mainContent = { constraints ->
            SubcomposeAsyncImage(
                model = model,
                contentDescription = contentDescription,
                loading = CroppableImageSlots.loadingSpinner,
                modifier = Modifier.sizeIn(maxWidth = with(LocalDensity.current) { constraints.maxWidth.toDp() }, maxHeight = with(LocalDensity.current) { constraints.maxHeight.toDp() }),
            )
        },
        overlapContent = {
            CropOverlay(Modifier, handleSize, gripDpSize, onRectChange, onPanBy)
        },
    )
}

/**
 * Lays [mainContent] out inside a margin of half [handleSize] on each side, so grips at its corners
 * stay touchable, and gives [overlapContent] the whole box.
 */
@Composable
fun MatchLargestChildBoxWithTouchErrorMargin(
    modifier: Modifier,
    handleSize: Int,
    mainContent: @Composable (Constraints) -> Unit,
    overlapContent: @Composable () -> Unit,
) {
    // SubcomposeLayout is used because the overlay's size is only known after the main content has
    // been measured.
    SubcomposeLayout(modifier) { constraints ->
        val margin = handleSize / 2
        // Example: maxWidth 1080 and handleSize 100 give margin 50, so the image may use at most
        // 980. coerceAtLeast(0) keeps the size non-negative when the box is smaller than both
        // margins together.
        val inner = Constraints(maxWidth = (constraints.maxWidth - 2 * margin).coerceAtLeast(0), maxHeight = (constraints.maxHeight - 2 * margin).coerceAtLeast(0))
        // The inner constraints have zero minimums, so the image may measure smaller than the
        // space and the box then shrinks to it.
        val main = subcompose("main") { mainContent(inner) }.map { it.measure(inner) }
        // With no main children the box is just the two margins wide.
        val width = (main.maxOfOrNull { it.width } ?: 0) + 2 * margin
        val height = (main.maxOfOrNull { it.height } ?: 0) + 2 * margin
        // Fixed constraints make the overlay exactly image size plus margins; CropOverlay
        // subtracts 2 * margin to get the image size back.
        val overlap = subcompose("overlap", overlapContent).map { it.measure(Constraints.fixed(width, height)) }
        layout(width, height) {
            // The image sits one margin in from the top-left, so overlay pixel (margin, margin) is
            // the image's top-left corner.
            main.forEach { it.place(IntOffset(margin, margin)) }
            overlap.forEach { it.place(0, 0) }
        }
    }
}

/**
 * Draws the crop rectangle with a grip at each corner over the image area, the box less half
 * [handleSize] on each side; dragging a grip moves that corner.
 */
@Composable
fun CropOverlay(
    modifier: Modifier,
    handleSize: Int,
    handleTouchSize: Dp,
    onResultImageRectChanged: (Rect) -> Unit,
    onPanBy: (Offset) -> Unit = {},
) {
    // Starts as the whole image. remember has no keys, so the rectangle survives recomposition and
    // is not reported until the first corner drag.
    var rect by remember { mutableStateOf(Rect(0f, 0f, 1f, 1f)) }
    // The pointerInput block is keyed only on handleSize, so it reads the latest callback through
    // this state instead of the one captured at its start.
    val onRect by rememberUpdatedState(onResultImageRectChanged)
    val touch = with(LocalDensity.current) { handleTouchSize.toPx() }
    val margin = handleSize / 2f
    Canvas(
        modifier = modifier.fillMaxSize().testTag("crop_overlay").pointerInput(handleSize) {
            // Index into the corners order (0 top-left, 1 top-right, 2 bottom-left, 3
            // bottom-right); -1 means the drag pans.
            var corner = -1
            // indexOfFirst takes the first grip within the touch radius, so when grips overlap on
            // a tiny rectangle the earlier corner in the list wins.
            detectDragGestures(
                onDragStart = { start ->
                    val image = Size(size.width - 2 * margin, size.height - 2 * margin)
                    corner = corners(rect, image, margin).indexOfFirst { (it - start).getDistance() <= touch }
                },
                onDrag = { change, drag ->
                    change.consume()
                    if (corner < 0) {
                        // drag is the movement since the last event, not the total.
                        onPanBy(drag)
                    } else {
                        val image = Size(size.width - 2 * margin, size.height - 2 * margin)
                        // Example: overlay width 1100 and margin 50 give an image width of 1000; a
                        // pointer at x 550 maps to 0.5. coerceIn stops a grip at the image edge.
                        val x = ((change.position.x - margin) / image.width).coerceIn(0f, 1f)
                        val y = ((change.position.y - margin) / image.height).coerceIn(0f, 1f)
                        // Keeps the rectangle at least 5 % wide and tall. Example: with right at
                        // 0.5, dragging the left edge to 0.48 clamps it to 0.45.
                        val min = 0.05f
                        rect = when (corner) {
                            0 -> rect.copy(left = x.coerceAtMost(rect.right - min), top = y.coerceAtMost(rect.bottom - min))
                            1 -> rect.copy(right = x.coerceAtLeast(rect.left + min), top = y.coerceAtMost(rect.bottom - min))
                            2 -> rect.copy(left = x.coerceAtMost(rect.right - min), bottom = y.coerceAtLeast(rect.top + min))
                            else -> rect.copy(right = x.coerceAtLeast(rect.left + min), bottom = y.coerceAtLeast(rect.top + min))
                        }
                        // Reported on every move, not only when the drag ends.
                        onRect(rect)
                    }
                },
            )
        },
    ) {
        // Drawing recomputes the image area with the same formula as the drag code, so the drawn
        // grips are where touches hit.
        val image = Size(size.width - 2 * margin, size.height - 2 * margin)
        val points = corners(rect, image, margin)
        // The size runs from corner 0 to corner 3, top-left to bottom-right.
        drawRect(Color.White, topLeft = points[0], size = Size(points[3].x - points[0].x, points[3].y - points[0].y), style = Stroke(width = 4f))
        // The drawn grip radius is a quarter of the touch radius, so the touchable area is larger
        // than the dot.
        points.forEach { drawCircle(Color.White, radius = touch / 4, center = it) }
    }
}

// Top-left, top-right, bottom-left, bottom-right, in the overlay's pixels.
private fun corners(rect: Rect, image: Size, margin: Float): List<Offset> =
    listOf(rect.topLeft, rect.topRight, rect.bottomLeft, rect.bottomRight).map { Offset(margin + it.x * image.width, margin + it.y * image.height) }
