/*
 * Maps one Certification element in the scan namespace to its Name and Version children, both kept
 * as plain strings without parsing.
 */
package io.github.solrinia.esclkt

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("Certification", "http://schemas.hp.com/imaging/escl/2011/05/03", "scan")
data class Certification(
    @XmlSerialName("Name", "http://schemas.hp.com/imaging/escl/2011/05/03", "scan") val name: String,
    @XmlSerialName("Version", "http://schemas.hp.com/imaging/escl/2011/05/03", "scan") val version: String
)
