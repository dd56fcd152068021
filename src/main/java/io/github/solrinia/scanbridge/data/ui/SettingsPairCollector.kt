/*
 * Adapts a session collector to one that forwards each session's scan settings and their UI state
 * together as a pair.
 */
package io.github.solrinia.scanbridge.data.ui

import io.github.solrinia.esclkt.ScanSettings
import io.github.solrinia.scanbridge.db.entities.Session

import kotlinx.coroutines.flow.FlowCollector

internal class SettingsPairCollector(private val collector: FlowCollector<Pair<ScanSettings?, ScanSettingsStateData?>>) : FlowCollector<Session?> {
    override suspend fun emit(value: Session?) {
        // A null session still emits Pair(null, null), so downstream sees the session disappear
        // instead of keeping stale settings.
        collector.emit(Pair(value?.currentScanSettings, value?.currentSettingsUIData))
    }
}
