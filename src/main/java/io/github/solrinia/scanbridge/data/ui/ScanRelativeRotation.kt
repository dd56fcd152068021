package io.github.solrinia.scanbridge.data.ui

/**
 * How far a page is turned clockwise from the way the scanner sent it.
 */
enum class ScanRelativeRotation {
    Original,
    Rotated90,
    Rotated180,
    Rotated270,
}
