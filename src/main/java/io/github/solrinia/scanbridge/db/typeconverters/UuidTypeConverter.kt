/*
 * Room converters that store a Kotlin Uuid as its string form and read it back with Uuid.parse,
 * which needs the experimental-API opt-in.
 */
package io.github.solrinia.scanbridge.db.typeconverters

import androidx.room.TypeConverter
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

@OptIn(ExperimentalUuidApi::class)
class UuidTypeConverter {
    @TypeConverter
    fun fromUUIDString(value: String) = Uuid.parse(value)

    @TypeConverter
    fun uuidToString(uuid: Uuid): String = uuid.toString()
}
