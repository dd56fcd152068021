package io.github.solrinia.esclkt

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlChildrenName
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * The body of a scan job request; null fields are left to the scanner. Stored as JSON by the app.
 */
@Serializable
@XmlSerialName("ScanSettings", ESCL_NS, "scan")
data class ScanSettings(
    @EncodeDefault @XmlSerialName("Version", PWG_NS, "pwg") val version: String = "2.6",
    @XmlSerialName("Intent", ESCL_NS, "scan")
    val intent: @Serializable(with = ScanIntentDataSerializer::class) EnumOrRaw<ScanIntent>? = null,
    @XmlSerialName("ScanRegions", PWG_NS, "pwg") @XmlChildrenName("ScanRegion", PWG_NS, "pwg")
    val scanRegions: List<ScanRegion>? = null,
    @XmlSerialName("InputSource", PWG_NS, "pwg") val inputSource: InputSource? = null,
    @XmlSerialName("ColorMode", ESCL_NS, "scan")
    val colorMode: @Serializable(with = ColorModeDataSerializer::class) EnumOrRaw<ColorMode>? = null,
    @XmlSerialName("XResolution", ESCL_NS, "scan") val xResolution: UInt? = null,
    @XmlSerialName("YResolution", ESCL_NS, "scan") val yResolution: UInt? = null,
    @XmlSerialName("Duplex", ESCL_NS, "scan") val duplex: Boolean? = null,
    @XmlSerialName("DocumentFormatExt", ESCL_NS, "scan") val documentFormatExt: String? = null,
)
