package io.github.solrinia.scanbridge.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import io.github.solrinia.esclkt.ScanSettings
import io.github.solrinia.scanbridge.data.ui.ScanSettingsStateData
import kotlin.uuid.Uuid

/**
 * One scan session: its settings, the state of its settings sheet and the page shown.
 */
@Entity(tableName = "sessions")
data class Session(
    @PrimaryKey val sessionId: Uuid,
    val currentScanSettings: ScanSettings?,
    @ColumnInfo(defaultValue = "null") val currentSettingsUIData: ScanSettingsStateData? = null,
    val currentPage: Int = 0,
)
