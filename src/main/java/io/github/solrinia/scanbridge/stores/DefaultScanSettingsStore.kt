/*
 * Saves and restores the last-used scan settings and their UI state as two JSON strings inside the
 * settings DataStore. save writes both fields in one updateData call. load reads one snapshot and
 * decodes the fields. It returns null only when the settings field is unset; a missing UI-state
 * field just makes the pair's second element null. Both directions use ScanSettingsJson.json, so
 * encoding and decoding share its configuration.
 */
package io.github.solrinia.scanbridge.stores

import android.content.Context
import com.google.protobuf.StringValue
import io.github.solrinia.esclkt.ScanSettings
import io.github.solrinia.scanbridge.data.ui.ScanSettingsStateData
import io.github.solrinia.scanbridge.datastore.settingsStore
import io.github.solrinia.scanbridge.proto.copy
import io.github.solrinia.scanbridge.proto.lastUsedScanSettingsOrNull
import io.github.solrinia.scanbridge.proto.lastUsedScanSettingsUiStateOrNull
import io.github.solrinia.scanbridge.util.ScanSettingsJson
import kotlinx.coroutines.flow.first

/**
 * The scan settings last used, kept in the settings store so a new session can start from them.
 */
object DefaultScanSettingsStore {
    suspend fun save(context: Context, scanSettings: ScanSettings, uiState: ScanSettingsStateData) {
        // updateData runs the transform atomically, so both fields land in the same stored
        // version.
        context.settingsStore.updateData { current ->
            current.copy {
                // Wrapping in StringValue gives the field presence, which lets the generated
                // ...OrNull accessors in load tell "never saved" apart from a stored value.
                lastUsedScanSettings = StringValue.of(ScanSettingsJson.json.encodeToString(ScanSettings.serializer(), scanSettings))
                lastUsedScanSettingsUiState = StringValue.of(ScanSettingsJson.json.encodeToString(ScanSettingsStateData.serializer(), uiState))
            }
        }
    }

    /**
     * Null when nothing was saved yet.
     */
    suspend fun load(context: Context): Pair<ScanSettings, ScanSettingsStateData?>? {
        // first() takes one snapshot instead of collecting the flow.
        val stored = context.settingsStore.data.first()
        val settings = stored.lastUsedScanSettingsOrNull?.value ?: return null
        // decodeFromString throws on malformed text, and load does not catch it.
        return ScanSettingsJson.json.decodeFromString(ScanSettings.serializer(), settings) to
            stored.lastUsedScanSettingsUiStateOrNull?.value?.let { ScanSettingsJson.json.decodeFromString(ScanSettingsStateData.serializer(), it) }
    }
}
