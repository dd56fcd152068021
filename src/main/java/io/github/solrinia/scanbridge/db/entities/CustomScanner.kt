package io.github.solrinia.scanbridge.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import io.ktor.http.Url
import kotlin.uuid.Uuid

/**
 * A scanner the user added by its eSCL address.
 */
@Entity(tableName = "customscanners")
data class CustomScanner(
    @PrimaryKey val uuid: Uuid,
    val name: String,
    val url: Url,
)
