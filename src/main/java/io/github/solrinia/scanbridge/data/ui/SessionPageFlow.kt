/*
 * Turns a flow of nullable sessions into a flow of current page numbers by wrapping each
 * downstream collector in SessionPageCollector, with no buffering of its own.
 */
package io.github.solrinia.scanbridge.data.ui

import io.github.solrinia.scanbridge.db.entities.Session

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SessionPageFlow(private val input: Flow<Session?>) : Flow<Int> {
    /**
     * Each collect call collects input again, so the mapping is as cold as input.
     */
    override suspend fun collect(collector: FlowCollector<Int>) = input.collect(
        SessionPageCollector(collector),
    )
}
