/*
 * Writes a rotated page bitmap to the given file through saveAsJPEG.
 */
package io.github.solrinia.scanbridge.data.ui

import android.graphics.Bitmap
import io.github.solrinia.scanbridge.util.saveAsJPEG
import java.io.File

internal class SaveRotatedPageAction(
  private val rotatedBitmap: Bitmap,
  private val newFile: File,
) {
  suspend operator fun invoke() {
    saveAsJPEG(rotatedBitmap, newFile)
  }
}
