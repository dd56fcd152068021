/*
 * Adapts a session collector to an Int collector that forwards each session's current page, or 0
 * when the session is null.
 */
package io.github.solrinia.scanbridge.data.ui

import io.github.solrinia.scanbridge.db.entities.Session

import kotlinx.coroutines.flow.FlowCollector

internal class SessionPageCollector(private val collector: FlowCollector<Int>) : FlowCollector<Session?> {
    override suspend fun emit(value: Session?) {
        // A null session yields page 0 rather than skipping the emission, so downstream always
        // sees a value.
        collector.emit(value?.currentPage ?: 0)
    }
}
