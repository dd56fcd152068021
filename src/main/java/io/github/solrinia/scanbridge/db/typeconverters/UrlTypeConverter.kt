/*
 * Room converters that store a Ktor Url as its string form and rebuild it with the Url
 * constructor.
 */
package io.github.solrinia.scanbridge.db.typeconverters

import androidx.room.TypeConverter
import io.ktor.http.Url

class UrlTypeConverter {
    @TypeConverter
    fun fromUrlString(urlString: String): Url = Url(urlString)

    @TypeConverter
    fun toUrlString(url: Url) = url.toString()
}
