// STAND-IN: a small replacement for the members of the zoom library (package
// me.saket.telephoto.zoomable) that CropScreen calls, which the registry's versions of that library
// lack. Pinch zoom and panning are done for real with Compose gestures and a graphics layer; it is
// not the library and has none of its other features.
package me.saket.telephoto.zoomable

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize

/** Which gestures zoom the content: ZoomOnly leaves one-finger drags to the content itself. */
enum class EnabledZoomGestures { ZoomOnly }

data class ZoomSpec(val maxZoomFactor: Float = 2f)

class ZoomableState(val zoomSpec: ZoomSpec) {
    var zoomFactor by mutableFloatStateOf(1f)
        internal set
    var offset by mutableStateOf(Offset.Zero)
        internal set
    internal var size = IntSize.Zero

    /** Keeps the zoomed content covering the viewport: no pan at all while not zoomed in. */
    internal fun clamp(value: Offset): Offset {
        val maxX = size.width * (zoomFactor - 1) / 2
        val maxY = size.height * (zoomFactor - 1) / 2
        return Offset(value.x.coerceIn(-maxX, maxX), value.y.coerceIn(-maxY, maxY))
    }

    /** Moves the content by [delta] pixels, animated with [animationSpec]. */
    suspend fun panBy(delta: Offset, animationSpec: AnimationSpec<Offset>) {
        Animatable(offset, Offset.VectorConverter).animateTo(clamp(offset + delta), animationSpec) { offset = value }
    }
}

@Composable
fun rememberZoomableState(zoomSpec: ZoomSpec = ZoomSpec()): ZoomableState = remember(zoomSpec) { ZoomableState(zoomSpec) }

fun Modifier.zoomable(state: ZoomableState, enabledGestures: EnabledZoomGestures): Modifier =
    onSizeChanged { state.size = it }
        .pointerInput(state, enabledGestures) {
            detectTransformGestures { _, _, zoom, _ ->
                state.zoomFactor = (state.zoomFactor * zoom).coerceIn(1f, state.zoomSpec.maxZoomFactor)
                state.offset = state.clamp(state.offset)
            }
        }
        .graphicsLayer {
            scaleX = state.zoomFactor
            scaleY = state.zoomFactor
            translationX = state.offset.x
            translationY = state.offset.y
        }
