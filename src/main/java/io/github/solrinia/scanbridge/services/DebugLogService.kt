/*
 * Declares saving the debug log to a chosen URI, flushing it and clearing it.
 */
package io.github.solrinia.scanbridge.services

import android.net.Uri

interface DebugLogService {
    fun saveToFile(uri: Uri)
    fun flush()
    fun clear()
}
