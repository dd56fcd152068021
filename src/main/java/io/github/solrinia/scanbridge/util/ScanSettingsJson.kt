/*
 * Shared Json for stored scan settings; unknown keys are ignored.
 */
package io.github.solrinia.scanbridge.util

import kotlinx.serialization.json.Json

object ScanSettingsJson {
    val json = Json { ignoreUnknownKeys = true }
}
