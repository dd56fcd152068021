package io.github.solrinia.esclkt

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlChildrenName
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * The document feeder: its caps for one side, for both sides when it can scan duplex, and options.
 */
@Serializable
@XmlSerialName("Adf", ESCL_NS, "scan")
data class Adf(
    @XmlSerialName("AdfSimplexInputCaps", ESCL_NS, "scan") val simplexInputCaps: InputSourceCaps,
    @XmlSerialName("AdfDuplexInputCaps", ESCL_NS, "scan") val duplexInputCaps: InputSourceCaps? = null,
    @XmlSerialName("AdfOptions", ESCL_NS, "scan") @XmlChildrenName("AdfOption", ESCL_NS, "scan")
    val adfOptions: List<@Serializable(with = AdfOptionDataSerializer::class) EnumOrRaw<AdfOption>> = emptyList(),
)
