/*
 * Decodes a page image file into a bitmap, giving null when it cannot be decoded.
 */
package io.github.solrinia.scanbridge.data.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory

internal class DecodePageBitmapAction(private val pagePath: String) {
  suspend operator fun invoke(): Bitmap? = BitmapFactory.decodeFile(pagePath)
}
