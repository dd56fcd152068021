/*
 * Sets thankPlayOne to true in the shown-messages DataStore, leaving the stored message's other
 * fields unchanged.
 */
package io.github.solrinia.scanbridge

import android.content.Context

import io.github.solrinia.scanbridge.datastore.shownMessagesStore
import io.github.solrinia.scanbridge.proto.copy

suspend fun markThankPlayOneShown(application: Context) {
    val dataStore = application.shownMessagesStore

    // updateData applies this copy atomically and persists it.
    dataStore.updateData { currentShownMessages ->
        currentShownMessages.copy { thankPlayOne = true }
    }
}
