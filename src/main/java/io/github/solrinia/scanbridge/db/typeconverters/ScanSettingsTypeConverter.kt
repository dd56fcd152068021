/*
 * Room converters that store a nullable ScanSettings in one JSON text column, using the shared
 * ScanSettingsJson instance and the explicit ScanSettings serializer.
 */
package io.github.solrinia.scanbridge.db.typeconverters

import androidx.room.TypeConverter
import io.github.solrinia.esclkt.ScanSettings
import io.github.solrinia.scanbridge.util.ScanSettingsJson

class ScanSettingsTypeConverter {
    @TypeConverter
    fun fromScanSettingsString(scanSettings: String): ScanSettings? {
        // The literal text "null" marks a missing value, which matches what toScanSettingsString
        // writes, so the converter never returns null for the column.
        if (scanSettings == "null") return null
        return ScanSettingsJson.json.decodeFromString(ScanSettings.serializer(), scanSettings)
    }

    @TypeConverter
    fun toScanSettingsString(scanSettings: ScanSettings?): String {
        if (scanSettings == null) return "null"
        return ScanSettingsJson.json.encodeToString(ScanSettings.serializer(), scanSettings)
    }
}
