/*
 * Passes on only the pairs whose scan settings are present, dropping pairs whose first element is
 * null without emitting anything.
 */
package io.github.solrinia.scanbridge.data.ui

import io.github.solrinia.esclkt.ScanSettings
import kotlin.Pair

class SettingsPresentFilterCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<Pair<ScanSettings?, ScanSettingsStateData?>>,
) : kotlinx.coroutines.flow.FlowCollector<Pair<ScanSettings?, ScanSettingsStateData?>> {
    override suspend fun emit(value: Pair<ScanSettings?, ScanSettingsStateData?>) {
        // Only the first element is checked: a pair of present settings and null state data still
        // goes through.
        if (value.first != null) {
            collector.emit(value)
        }
    }
}
