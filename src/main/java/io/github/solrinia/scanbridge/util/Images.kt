package io.github.solrinia.scanbridge.util

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.compose.ui.geometry.Rect
import java.io.File

fun Bitmap.rotateBy90(): Bitmap = Bitmap.createBitmap(this, 0, 0, width, height, Matrix().apply { postRotate(90f) }, true)

fun saveAsJPEG(bitmap: Bitmap, file: File) {
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
}

/**
 * Cuts out [rect], given in fractions (0..1) of the bitmap's width and height.
 */
fun cropWithRect(bitmap: Bitmap, rect: Rect): Bitmap {
    val left = (rect.left.coerceIn(0f, 1f) * bitmap.width).toInt()
    val top = (rect.top.coerceIn(0f, 1f) * bitmap.height).toInt()
    val right = (rect.right.coerceIn(0f, 1f) * bitmap.width).toInt().coerceAtLeast(left + 1)
    val bottom = (rect.bottom.coerceIn(0f, 1f) * bitmap.height).toInt().coerceAtLeast(top + 1)
    return Bitmap.createBitmap(bitmap, left, top, (right - left).coerceAtMost(bitmap.width - left), (bottom - top).coerceAtMost(bitmap.height - top))
}

/**
 * A new name for an edited copy of [file], so the copy never overwrites the page it came from.
 */
fun getEditedImageName(file: File): String = "${file.nameWithoutExtension.substringBefore("-edit")}-edit-${System.nanoTime()}.jpg"
