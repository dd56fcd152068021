/*
 * Filters a flow of settings and state-data pairs, so collectors only see pairs whose settings are
 * not null.
 */
package io.github.solrinia.scanbridge.data.ui

import io.github.solrinia.esclkt.ScanSettings
import kotlinx.coroutines.flow.Flow
import kotlin.Pair

class SettingsPresentFilterFlow(
    private val source: Flow<Pair<ScanSettings?, ScanSettingsStateData?>>,
) : Flow<Pair<ScanSettings?, ScanSettingsStateData?>> {
    override suspend fun collect(
        collector: kotlinx.coroutines.flow.FlowCollector<Pair<ScanSettings?, ScanSettingsStateData?>>,
    ) {
        // Filtering happens in SettingsPresentFilterCollector; each collection wraps the given
        // downstream collector afresh.
        source.collect(SettingsPresentFilterCollector(collector))
    }
}
