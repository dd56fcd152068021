/*
 * Declares the app's three proto DataStores as Context extensions, each bound to its own file
 * name, plus a serializer that works for any message type. The delegate keeps one store per file
 * for the process, so every read and write of that file goes through the same instance. Parse
 * failures become CorruptionException, which DataStore treats as a corrupt file and not as an
 * ordinary I/O error.
 */
package io.github.solrinia.scanbridge.datastore

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.MessageLite
import io.github.solrinia.scanbridge.proto.LastRoute
import io.github.solrinia.scanbridge.proto.ScanBridgeSettings
import io.github.solrinia.scanbridge.proto.ShownMessages
import java.io.InputStream
import java.io.OutputStream

/**
 * The route store uses its own serializer. The other two share ProtoStoreSerializer with their
 * message's default instance.
 */
val Context.lastRouteStore: DataStore<LastRoute> by dataStore("last_route.pb", LastRouteStoreSerializer)

val Context.shownMessagesStore: DataStore<ShownMessages> by
    dataStore("shown_messages.pb", ProtoStoreSerializer(ShownMessages.getDefaultInstance(), ShownMessages::parseFrom))

val Context.settingsStore: DataStore<ScanBridgeSettings> by
    dataStore("settings.pb", ProtoStoreSerializer(ScanBridgeSettings.getDefaultInstance(), ScanBridgeSettings::parseFrom))

/**
 * Like [LastRouteStoreSerializer], for any message: unreadable bytes are a CorruptionException.
 */
class ProtoStoreSerializer<T : MessageLite>(override val defaultValue: T, private val parse: (InputStream) -> T) : Serializer<T> {
    // Only a protobuf parse error is wrapped. Other exceptions from reading pass through
    // unchanged.
    override suspend fun readFrom(input: InputStream): T = try {
        parse(input)
    } catch (exception: InvalidProtocolBufferException) {
        throw CorruptionException("Cannot read proto.", exception)
    }

    // Writes the message in its binary wire form, the same form the parse function reads back.
    override suspend fun writeTo(t: T, output: OutputStream) = t.writeTo(output)
}
