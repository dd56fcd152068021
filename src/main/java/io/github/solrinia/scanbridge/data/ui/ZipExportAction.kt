/*
 * Packs scanned page files into one zip file and names each entry with a zero-padded running
 * number.
 */
package io.github.solrinia.scanbridge.data.ui

import io.github.solrinia.scanbridge.db.entities.ScannedPage
import io.github.solrinia.scanbridge.util.zipFiles
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * The counter is a shared mutable reference, so numbering carries on from its value and persists
 * across calls.
 */
internal class ZipExportAction(
  private val currentScans: List<ScannedPage>,
  private val zipOutputFile: File,
  private val counter: Ref.IntRef,
  private val digitsNeeded: Int,
) {
  suspend operator fun invoke() {
    val files = currentScans.map { scan -> File(scan.filePath) }
    // Entries are named scan-<zero-padded running number>.<original extension>
    zipFiles(files, zipOutputFile) { f ->
      val number = ++counter.element
      // With counter 8 and digitsNeeded 3, number becomes 9 and a .jpg file is named scan-009.jpg;
      // longer numbers are never cut.
      val paddedNumber = number.toString().padStart(digitsNeeded, '0')
      "scan-$paddedNumber.${f.extension}"
    }
  }
}
