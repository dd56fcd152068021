/*
 * Enumerates two length units, inch and millimeter, with no conversion data attached.
 */
package io.github.solrinia.scanbridge.data.ui

enum class ScanSettingsLengthUnit {
    INCH,
    MILLIMETER,
}
