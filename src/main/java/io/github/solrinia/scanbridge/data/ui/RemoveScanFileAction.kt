/*
 * Deletes one scanned page's image file; Files.delete throws if the file is already gone.
 */
package io.github.solrinia.scanbridge.data.ui

import io.github.solrinia.scanbridge.db.entities.ScannedPage
import java.nio.file.Files
import java.nio.file.Paths

internal class RemoveScanFileAction(private val page: ScannedPage) {
  suspend operator fun invoke() {
    Files.delete(Paths.get(page.filePath))
  }
}
