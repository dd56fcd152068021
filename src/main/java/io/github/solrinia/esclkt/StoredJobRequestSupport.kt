/*
 * Maps the eSCL scan-namespace StoredJobRequestSupport XML element to a data class of two unsigned
 * integer children.
 */
package io.github.solrinia.esclkt

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * XML names are bound explicitly, so the property maxStoredJobRequests reads MaxStoredjobRequests,
 * and timoutInSeconds reads TimeoutInSeconds.
 */
@Serializable
@XmlSerialName(namespace = "http://schemas.hp.com/imaging/escl/2011/05/03", prefix = "scan", value = "StoredJobRequestSupport")
data class StoredJobRequestSupport(
    @XmlSerialName(
        value = "MaxStoredjobRequests",
        namespace = "http://schemas.hp.com/imaging/escl/2011/05/03",
        prefix = "scan"
    ) val maxStoredJobRequests: UInt,
    @XmlSerialName(value = "TimeoutInSeconds", namespace = "http://schemas.hp.com/imaging/escl/2011/05/03", prefix = "scan") val timoutInSeconds: UInt
)
