package io.github.solrinia.scanbridge.db.entities

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlin.uuid.Uuid

/**
 * A file a session writes before it becomes a page, so it can be removed if the session ends first.
 */
@Entity(
    tableName = "tempfiles",
    foreignKeys = [ForeignKey(Session::class, ["sessionId"], ["ownerSessionId"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("ownerSessionId")],
)
data class TempFile(
    @PrimaryKey val tempFileId: Uuid,
    val ownerSessionId: Uuid,
    val path: String,
)
