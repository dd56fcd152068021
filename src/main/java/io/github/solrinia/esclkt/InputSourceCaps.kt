/*
 * Describes what one scan source accepts: its width and height range in three-hundredths of an
 * inch, its intents, and setting profiles that group color modes, content types, CCD channels and
 * resolutions. Every list defaults to empty, so a scanner that leaves out a wrapper element still
 * decodes. The same class serves the platen and both feeder modes, and only the holder's
 * annotation names the element.
 */
package io.github.solrinia.esclkt

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlChildrenName
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * What one input source can do; the element name comes from the property that holds it.
 */
@Serializable
data class InputSourceCaps(
    @XmlSerialName("MinWidth", ESCL_NS, "scan") val minWidth: ThreeHundredthsOfInch,
    @XmlSerialName("MaxWidth", ESCL_NS, "scan") val maxWidth: ThreeHundredthsOfInch,
    @XmlSerialName("MinHeight", ESCL_NS, "scan") val minHeight: ThreeHundredthsOfInch,
    @XmlSerialName("MaxHeight", ESCL_NS, "scan") val maxHeight: ThreeHundredthsOfInch,
    @XmlSerialName("SettingProfiles", ESCL_NS, "scan") @XmlChildrenName("SettingProfile", ESCL_NS, "scan")
    val settingProfiles: List<SettingProfile> = emptyList(),
    @XmlSerialName("SupportedIntents", ESCL_NS, "scan") @XmlChildrenName("Intent", ESCL_NS, "scan")
    val supportedIntents: List<@Serializable(with = ScanIntentDataSerializer::class) EnumOrRaw<ScanIntent>> = emptyList(),
)

/**
 * The ContentType children sit in the PWG namespace inside an eSCL wrapper. supportedResolutions
 * has no name here, so its element name comes from the SupportedResolutions class annotation.
 */
@Serializable
@XmlSerialName("SettingProfile", ESCL_NS, "scan")
data class SettingProfile(
    @XmlSerialName("ColorModes", ESCL_NS, "scan") @XmlChildrenName("ColorMode", ESCL_NS, "scan")
    val colorModes: List<@Serializable(with = ColorModeDataSerializer::class) EnumOrRaw<ColorMode>> = emptyList(),
    @XmlSerialName("ContentTypes", ESCL_NS, "scan") @XmlChildrenName("ContentType", PWG_NS, "pwg")
    val contentTypes: List<@Serializable(with = ContentTypeDataSerializer::class) EnumOrRaw<ContentType>> = emptyList(),
    @XmlSerialName("CcdChannels", ESCL_NS, "scan") @XmlChildrenName("CcdChannel", ESCL_NS, "scan")
    val ccdChannels: List<@Serializable(with = CcdChannelDataSerializer::class) EnumOrRaw<CcdChannel>> = emptyList(),
    val supportedResolutions: SupportedResolutions = SupportedResolutions(),
)
