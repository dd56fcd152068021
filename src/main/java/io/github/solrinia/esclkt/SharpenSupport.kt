/*
 * Maps the eSCL scan-namespace SharpenSupport XML element to a data class through
 * kotlinx.serialization and xmlutil, with one Int per Min, Max, Normal and Step child.
 */
package io.github.solrinia.esclkt

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Only normal is nullable, and the class does not check how min, max, normal and step relate.
 */
@Serializable
@XmlSerialName(namespace = "http://schemas.hp.com/imaging/escl/2011/05/03", prefix = "scan", value = "SharpenSupport")
data class SharpenSupport(
    @XmlSerialName("Min", "http://schemas.hp.com/imaging/escl/2011/05/03", "scan") val min: Int,
    @XmlSerialName("Max", "http://schemas.hp.com/imaging/escl/2011/05/03", "scan") val max: Int,
    @XmlSerialName("Normal", "http://schemas.hp.com/imaging/escl/2011/05/03", "scan") val normal: Int?,
    @XmlSerialName("Step", "http://schemas.hp.com/imaging/escl/2011/05/03", "scan") val step: Int
)
