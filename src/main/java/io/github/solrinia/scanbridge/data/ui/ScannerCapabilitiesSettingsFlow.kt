/*
 * Presents a session flow as a flow of non-null scan settings, mapping each session through
 * ScannerCapabilitiesSettingsCollector with initialSettings as fallback.
 */
package io.github.solrinia.scanbridge.data.ui

import io.github.solrinia.esclkt.ScanSettings
import io.github.solrinia.scanbridge.db.entities.Session
import kotlinx.coroutines.flow.Flow

class ScannerCapabilitiesSettingsFlow(
    private val source: Flow<Session?>,
    private val initialSettings: ScanSettings,
) : Flow<ScanSettings> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<ScanSettings>) {
        // Each collect call wraps its own downstream collector, so this object holds no
        // per-collection state.
        source.collect(ScannerCapabilitiesSettingsCollector(collector, initialSettings))
    }
}
