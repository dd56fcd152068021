/*
 * Parses scan:Certification XML elements into name/version pairs, rejecting empty fields or
 * malformed versions, and gathers all of them under a parent into a list.
 */
package io.github.solrinia.esclkt

import org.w3c.dom.Element

data class Certfication(val name: String, val version: String) {
    companion object {
        fun fromXMLElement(certElem: Element): Certfication {
            val name = certElem.findRequiredUniqueElementWithName("scan:Name").textContent
            val version = certElem.findRequiredUniqueElementWithName("scan:Version").textContent

            if (name.isEmpty() || version.isEmpty()) throw IllegalArgumentException("Malformed Certfication: name or version's length is 0")
            // The whole string must match, so "2.5" passes while "2", "2.5.1" or "v2.5" throw.
            if (!version.matches(Regex("""[0-9]+\.[0-9]+"""))) {
                throw IllegalArgumentException("Malformed Certification version '$version'")
            }
            return Certfication(name, version)
        }

        fun certListFromXMLElement(certificationsElem: Element): List<Certfication>? {
            // getElementsByTagName searches all descendants, not just direct children; with no
            // match the result is null rather than an empty list.
            if (certificationsElem.getElementsByTagName("scan:Certification").length <= 0) {
                return null
            }
            val listRaw = certificationsElem.getElementsByTagName("scan:Certification")

            val certfications = mutableListOf<Certfication>()
            for (i in 0 until listRaw.length) {
                val currCertElem = listRaw.item(i) as Element
                // One malformed entry throws and aborts the whole list.
                certfications.add(fromXMLElement(currCertElem))
            }

            return certfications
        }
    }
}
