/*
 * Deletes page files first, then temporary files, by path; paths that are already missing are
 * skipped without error.
 */
package io.github.solrinia.scanbridge.data.ui

import java.nio.file.Files
import java.nio.file.Paths

internal class DeleteFilesAction(
  private val filePaths: List<String>,
  private val tmpPaths: List<String>,
) {
  suspend operator fun invoke() {
    filePaths.forEach { filePath -> Files.deleteIfExists(Paths.get(filePath)) }
    tmpPaths.forEach { tmpPath -> Files.deleteIfExists(Paths.get(tmpPath)) }
  }
}
