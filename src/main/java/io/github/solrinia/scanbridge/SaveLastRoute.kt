/*
 * Serializes a route to JSON and stores it, wrapped in a StringValue, as the lastRoute field of
 * the last-route DataStore.
 */
package io.github.solrinia.scanbridge

import android.content.Context

import com.google.protobuf.StringValue

import io.github.solrinia.scanbridge.datastore.lastRouteStore
import io.github.solrinia.scanbridge.proto.copy

import kotlinx.serialization.json.Json

import timber.log.Timber

suspend fun saveLastRoute(typedRoute: BaseRoute?, application: Context) {
    // A null route skips logging and writing, so the previously saved route stays.
    typedRoute?.let {
        val json = Json.encodeToString(BaseRoute.serializer(), typedRoute)
        Timber.d("Route saved as: $json")
        application.lastRouteStore.updateData { currentLastRoute ->
            currentLastRoute.copy { lastRoute = StringValue.of(json) }
        }
    }
}
