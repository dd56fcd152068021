/*
 * Maps each upstream session to its current scan settings for a downstream collector, falling back
 * to the stored session's settings.
 */
package io.github.solrinia.scanbridge.data.ui

import io.github.solrinia.esclkt.ScanSettings
import io.github.solrinia.scanbridge.db.entities.Session

class ScannerCapabilitiesSessionCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<ScanSettings?>,
    private val storedSession: Session,
) : kotlinx.coroutines.flow.FlowCollector<Session?> {
    override suspend fun emit(value: Session?) {
        // The fallback applies for a null session or a session without settings; null is still
        // sent when both are missing.
        collector.emit(value?.currentScanSettings ?: storedSession.currentScanSettings)
    }
}
