/*
 * Sends the given temp file list to the debug log as one message.
 */
package io.github.solrinia.scanbridge.data.ui

import io.github.solrinia.scanbridge.db.entities.TempFile

import timber.log.Timber

internal fun logTempFiles(files: List<TempFile>) {
    Timber.d("Temp files changed: $files")
}
