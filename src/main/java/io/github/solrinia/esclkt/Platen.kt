/*
 * Maps the eSCL Platen XML element to the scanner's flatbed input capabilities.
 */
package io.github.solrinia.esclkt

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName(value = "Platen", namespace = "http://schemas.hp.com/imaging/escl/2011/05/03", prefix = "scan")
data class Platen(
    @XmlSerialName(
        value = "PlatenInputCaps",
        namespace = "http://schemas.hp.com/imaging/escl/2011/05/03",
        prefix = "scan",
    )
    val inputSourceCaps: InputSourceCaps,
)
