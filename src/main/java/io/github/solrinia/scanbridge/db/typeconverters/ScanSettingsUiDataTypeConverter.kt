/*
 * Room converters that store a nullable ScanSettingsStateData as JSON with the shared
 * ScanSettingsJson configuration. The reified decodeFromString and encodeToString extensions pick
 * the serializer from the type argument instead of passing one explicitly.
 */
package io.github.solrinia.scanbridge.db.typeconverters

import androidx.room.TypeConverter
import io.github.solrinia.scanbridge.data.ui.ScanSettingsStateData
import io.github.solrinia.scanbridge.util.ScanSettingsJson
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class ScanSettingsUiDataTypeConverter {
    @TypeConverter
    fun fromScanSettingsString(scanSettings: String): ScanSettingsStateData? {
        // The stored "null" marker maps back to a null value, which mirrors toScanSettingsString
        // below.
        if (scanSettings == "null") return null
        return ScanSettingsJson.json.decodeFromString<ScanSettingsStateData>(scanSettings)
    }

    @TypeConverter
    fun toScanSettingsString(scanSettings: ScanSettingsStateData?): String {
        if (scanSettings == null) return "null"
        return ScanSettingsJson.json.encodeToString<ScanSettingsStateData>(scanSettings)
    }
}
