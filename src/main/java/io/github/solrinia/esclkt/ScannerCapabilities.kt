/*
 * The decoded ScannerCapabilities and ScannerStatus documents. Only the version, and the state for
 * status, are required. Every other capability section is nullable, so a scanner may leave it out.
 */
package io.github.solrinia.esclkt

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlChildrenName
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("ScannerCapabilities", ESCL_NS, "scan")
data class ScannerCapabilities(
    @XmlSerialName("Version", PWG_NS, "pwg") val version: String,
    @XmlSerialName("MakeAndModel", PWG_NS, "pwg") val makeAndModel: String? = null,
    val platen: Platen? = null,
    val adf: Adf? = null,
    val compressionFactorSupport: CompressionFactorSupport? = null,
    val sharpenSupport: SharpenSupport? = null,
    val storedJobRequestSupport: StoredJobRequestSupport? = null,
    @XmlSerialName("Certifications", ESCL_NS, "scan") @XmlChildrenName("Certification", ESCL_NS, "scan")
    val certifications: List<Certification>? = null,
)

/**
 * State is kept as plain text, not an enum, so any value the scanner reports decodes.
 */
@Serializable
@XmlSerialName("ScannerStatus", ESCL_NS, "scan")
data class ScannerStatus(
    @XmlSerialName("Version", PWG_NS, "pwg") val version: String,
    @XmlSerialName("State", PWG_NS, "pwg") val state: String,
)
