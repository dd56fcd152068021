/*
 * Enumerates AdfOption values, which xmlutil names as element AdfOption under the namespace
 * prefixed scan.
 */
package io.github.solrinia.esclkt

import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Suppress("EnumEntryName")
@XmlSerialName("AdfOption", "http://schemas.hp.com/imaging/escl/2011/05/03", "scan")
enum class AdfOption {
    DetectPaperLoaded,
    SelectSinglePage,
    Duplex,
    MultipickDetection,
}
