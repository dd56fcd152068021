/*
 * Serializable record of a scan file's path, original scan settings and rotation; a missing
 * rotation decodes as Original.
 */
package io.github.solrinia.scanbridge.data.model

import io.github.solrinia.esclkt.ScanSettings
import io.github.solrinia.scanbridge.data.ui.ScanRelativeRotation
import kotlinx.serialization.Serializable

@Serializable
data class LegacyScanMetadata(
    val filePath: String,
    val originalScanSettings: ScanSettings,
    val rotation: ScanRelativeRotation = ScanRelativeRotation.Original,
)
