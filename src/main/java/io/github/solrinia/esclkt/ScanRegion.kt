/*
 * One rectangular area to scan, in three-hundredths of an inch, written in the PWG namespace.
 */
package io.github.solrinia.esclkt

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * EncodeDefault writes the units element even though it keeps its default value.
 */
@Serializable
@XmlSerialName("ScanRegion", PWG_NS, "pwg")
data class ScanRegion(
    @XmlSerialName("Height", PWG_NS, "pwg") val height: ThreeHundredthsOfInch,
    @XmlSerialName("Width", PWG_NS, "pwg") val width: ThreeHundredthsOfInch,
    @XmlSerialName("XOffset", PWG_NS, "pwg") val xOffset: ThreeHundredthsOfInch,
    @XmlSerialName("YOffset", PWG_NS, "pwg") val yOffset: ThreeHundredthsOfInch,
    @EncodeDefault @XmlSerialName("ContentRegionUnits", PWG_NS, "pwg")
    val contentRegionUnits: String = "escl:ThreeHundredthsOfInches",
)
