/*
 * Presents a session flow as a flow of nullable scan settings, mapping each session through
 * ScannerCapabilitiesSessionCollector with the stored session as fallback.
 */
package io.github.solrinia.scanbridge.data.ui

import io.github.solrinia.esclkt.ScanSettings
import io.github.solrinia.scanbridge.db.entities.Session
import kotlinx.coroutines.flow.Flow

class ScannerCapabilitiesSessionFlow(
    private val source: Flow<Session?>,
    private val storedSession: Session,
) : Flow<ScanSettings?> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<ScanSettings?>) {
        // Each collect call wraps its own downstream collector, so this object holds no
        // per-collection state.
        source.collect(ScannerCapabilitiesSessionCollector(collector, storedSession))
    }
}
