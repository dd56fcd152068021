/*
 * Maps each upstream session to its current scan settings, substituting the fixed initial settings
 * whenever no settings are present.
 */
package io.github.solrinia.scanbridge.data.ui

import io.github.solrinia.esclkt.ScanSettings
import io.github.solrinia.scanbridge.db.entities.Session

class ScannerCapabilitiesSettingsCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<ScanSettings>,
    private val initialSettings: ScanSettings,
) : kotlinx.coroutines.flow.FlowCollector<Session?> {
    override suspend fun emit(value: Session?) {
        // A null session and a session whose settings are null both yield initialSettings, so
        // downstream never receives null.
        collector.emit(value?.currentScanSettings ?: initialSettings)
    }
}
