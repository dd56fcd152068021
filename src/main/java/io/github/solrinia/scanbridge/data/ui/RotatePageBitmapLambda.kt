/*
 * Returns the result of rotateBy90 on the bitmap given at construction, as a suspending function
 * whose scope argument is not used.
 */
package io.github.solrinia.scanbridge.data.ui

import android.graphics.Bitmap
import io.github.solrinia.scanbridge.util.rotateBy90
import kotlinx.coroutines.CoroutineScope

internal class RotatePageBitmapLambda(private val originalBitmap: Bitmap) : suspend (CoroutineScope) -> Bitmap {
    override suspend fun invoke(scope: CoroutineScope): Bitmap {
        return originalBitmap.rotateBy90()
    }
}
