/*
 * Tells DataStore how to read and write the LastRoute protobuf message, supplying an empty message
 * as the default and reporting unparsable stored bytes as corruption.
 */
package io.github.solrinia.scanbridge.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer

import com.google.protobuf.InvalidProtocolBufferException

import io.github.solrinia.scanbridge.proto.LastRoute
import io.github.solrinia.scanbridge.proto.lastRoute

import java.io.InputStream
import java.io.OutputStream

object LastRouteStoreSerializer : Serializer<LastRoute> {
    /**
     * Empty message, used by DataStore when nothing has been stored yet.
     */
    override val defaultValue: LastRoute = lastRoute {}

    override suspend fun readFrom(input: InputStream): LastRoute {
        try {
            return LastRoute.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Rethrowing as CorruptionException lets DataStore's corruption handling act; other IO
            // errors pass through unchanged.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    /**
     * Writes the standard protobuf binary form that parseFrom reads back.
     */
    override suspend fun writeTo(t: LastRoute, output: OutputStream) = t.writeTo(output)
}
