/*
 * Persists a pair of ESCL scan settings and screen settings state through
 * DefaultScanSettingsStore.
 */
package io.github.solrinia.scanbridge.data.ui

import android.app.Application
import io.github.solrinia.esclkt.ScanSettings
import io.github.solrinia.scanbridge.stores.DefaultScanSettingsStore

internal class SaveScanSettingsAction(private val application: Application) {
  suspend operator fun invoke(settingsPair: Pair<ScanSettings?, ScanSettingsStateData>) {
    val (esclSettings, scanSettings) = settingsPair
    // The !! throws when the ESCL settings are null.
    DefaultScanSettingsStore.save(application, esclSettings!!, scanSettings)
  }
}
