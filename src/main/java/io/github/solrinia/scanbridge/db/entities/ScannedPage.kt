/*
 * Defines the stored page row of a session. Deleting a session row removes its page rows through
 * the cascade, but not their files. The unique index rejects two pages of one session with the
 * same orderIndex.
 */
package io.github.solrinia.scanbridge.db.entities

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import io.github.solrinia.esclkt.ScanSettings
import io.github.solrinia.scanbridge.data.ui.ScanRelativeRotation
import kotlin.uuid.Uuid

/**
 * A page of a session, stored in [filePath]; [orderIndex] is unique within the session.
 */
@Entity(
    tableName = "scannedpages",
    foreignKeys = [ForeignKey(Session::class, ["sessionId"], ["ownerSessionId"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("ownerSessionId"), Index("ownerSessionId", "orderIndex", unique = true)],
)
data class ScannedPage(
    @PrimaryKey val scanId: Uuid,
    val ownerSessionId: Uuid,
    val filePath: String,
    val originalScanSettings: ScanSettings,
    val rotation: ScanRelativeRotation,
    val orderIndex: Int,
)
