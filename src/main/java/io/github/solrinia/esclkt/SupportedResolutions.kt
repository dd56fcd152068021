/*
 * The resolutions a setting profile offers, held as X/Y pairs. A missing list decodes as empty.
 */
package io.github.solrinia.esclkt

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlChildrenName
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("SupportedResolutions", ESCL_NS, "scan")
data class SupportedResolutions(
    @XmlSerialName("DiscreteResolutions", ESCL_NS, "scan") @XmlChildrenName("DiscreteResolution", ESCL_NS, "scan")
    val discreteResolutions: List<DiscreteResolution> = emptyList(),
)

/**
 * Each pair is one allowed combination, and X and Y need not be equal.
 */
@Serializable
@XmlSerialName("DiscreteResolution", ESCL_NS, "scan")
data class DiscreteResolution(
    @XmlSerialName("XResolution", ESCL_NS, "scan") val xResolution: UInt,
    @XmlSerialName("YResolution", ESCL_NS, "scan") val yResolution: UInt,
)
