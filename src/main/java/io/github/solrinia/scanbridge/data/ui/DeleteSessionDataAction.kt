/*
 * Gathers the paths of a session's page files and temporary files into caller-owned lists, then
 * deletes the session record.
 */
package io.github.solrinia.scanbridge.data.ui

internal class DeleteSessionDataAction(
  private val model: ScanningScreenViewModel,
  private val filePaths: MutableList<String>,
  private val tmpPaths: MutableList<String>,
) {
  suspend operator fun invoke() {
    val scannedPages = model.scannedPageDao.getAllForSession(model.sessionID)
    val tmpFiles = model.tmpFileDao.getFilesBySessionId(model.sessionID)
    // Appends rather than replaces, so paths already in the lists are kept.
    filePaths += scannedPages.map { it.filePath }
    tmpPaths += tmpFiles.map { it.path }
    model.sessionDao.deleteById(model.sessionID)
  }
}
