/*
 * Turns a flow of nullable sessions into a flow of settings-and-UI-state pairs by routing every
 * downstream collector through SettingsPairCollector, collecting input afresh each time.
 */
package io.github.solrinia.scanbridge.data.ui

import io.github.solrinia.esclkt.ScanSettings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import io.github.solrinia.scanbridge.db.entities.Session

internal class SettingsPairFlow(private val input: Flow<Session?>) : Flow<Pair<ScanSettings?, ScanSettingsStateData?>> {
    override suspend fun collect(collector: FlowCollector<Pair<ScanSettings?, ScanSettingsStateData?>>) = input.collect(
        SettingsPairCollector(collector),
    )
}
