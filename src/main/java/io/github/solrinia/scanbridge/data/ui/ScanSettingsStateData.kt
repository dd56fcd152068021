package io.github.solrinia.scanbridge.data.ui

import io.github.solrinia.esclkt.Millimeters
import kotlinx.serialization.Serializable

/**
 * The settings sheet's own state, kept with the session: the paper formats that fit the scanner,
 * which region mode is on, and the custom size as the user typed it.
 */
@Serializable
data class ScanSettingsStateData(
    val paperFormats: List<PaperFormat>,
    val customMenuEnabled: Boolean = false,
    val maximumSize: Boolean = true,
    val widthString: String = "",
    val heightString: String = "",
)

@Serializable
data class PaperFormat(val name: String, val width: Millimeters, val height: Millimeters)
