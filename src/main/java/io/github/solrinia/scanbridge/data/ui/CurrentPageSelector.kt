/*
 * Returns the session page at a zero-based index, or null when out of range.
 */
package io.github.solrinia.scanbridge.data.ui

import io.github.solrinia.scanbridge.db.entities.ScannedPage

internal class CurrentPageSelector {
  suspend operator fun invoke(currentPage: Int, sessionPages: List<ScannedPage>): ScannedPage? =
    sessionPages.getOrNull(currentPage)
}
