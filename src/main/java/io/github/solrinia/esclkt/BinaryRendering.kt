/*
 * Lists two BinaryRendering modes; unlike AdfOption and CcdChannel, it carries no XmlSerialName
 * annotation.
 */
package io.github.solrinia.esclkt

@Suppress("EnumEntryName")
enum class BinaryRendering {
    Halftone,
    Threshold
}
