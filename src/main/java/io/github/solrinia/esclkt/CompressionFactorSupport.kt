/*
 * Holds a compression factor range from the scan namespace as four integers read from the Min,
 * Max, Normal and Step child elements.
 */
package io.github.solrinia.esclkt

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("CompressionFactorSupport", "http://schemas.hp.com/imaging/escl/2011/05/03", "scan")
data class CompressionFactorSupport(
    @XmlSerialName("Min", "http://schemas.hp.com/imaging/escl/2011/05/03", "scan")
    val min: Int,
    @XmlSerialName("Max", "http://schemas.hp.com/imaging/escl/2011/05/03", "scan")
    val max: Int,
    @XmlSerialName("Normal", "http://schemas.hp.com/imaging/escl/2011/05/03", "scan")
    val normal: Int,
    @XmlSerialName("Step", "http://schemas.hp.com/imaging/escl/2011/05/03", "scan")
    val step: Int
)
