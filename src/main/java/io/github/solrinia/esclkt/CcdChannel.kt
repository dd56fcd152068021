/*
 * Enumerates CcdChannel values, which xmlutil names as element CcdChannel under the namespace
 * prefixed scan.
 */
package io.github.solrinia.esclkt

import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Suppress("EnumEntryName")
@XmlSerialName("CcdChannel", "http://schemas.hp.com/imaging/escl/2011/05/03", "scan")
enum class CcdChannel {
    Red,
    Green,
    Blue,
    NTSC,
    GrayCcd,
    GrayCcdEmulated,
}
