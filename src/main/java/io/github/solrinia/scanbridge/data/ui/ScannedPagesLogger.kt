/*
 * Logs each received list of scanned pages at Timber debug level, using the list's string form,
 * and returns nothing.
 */
package io.github.solrinia.scanbridge.data.ui

import io.github.solrinia.scanbridge.db.entities.ScannedPage
import timber.log.Timber

internal class ScannedPagesLogger() : suspend (List<ScannedPage>) -> Unit {
    override suspend fun invoke(pages: List<ScannedPage>) {
        Timber.d("Scanned pages changed: $pages")
    }
}
