package io.github.solrinia.esclkt

import nl.adaptivity.xmlutil.XmlDelegatingReader
import nl.adaptivity.xmlutil.XmlReader

/**
 * ESCL Quirk filtering reader
 * Adjust localNames and namespaces of XML elements for best compatibility with multiple ESCL scanners which might not be compliant to the specification
 */
class ESCLQuirkFilteringReader(reader: XmlReader) : XmlDelegatingReader(reader) {
    override val prefix: String
        get() = if(localName == "ContentType") "pwg" else super.prefix

    override val namespaceURI: String
        get() = if(localName == "ContentType") "http://www.pwg.org/schemas/2010/12/sm" else {
            // The document's own namespace is ignored; every prefix except "pwg", including an
            // empty one, maps to the eSCL namespace.
            when(prefix) {
                "scan" -> "http://schemas.hp.com/imaging/escl/2011/05/03"
                "pwg" -> "http://www.pwg.org/schemas/2010/12/sm"
                else -> "http://schemas.hp.com/imaging/escl/2011/05/03"
            }
        }

    override val localName: String
        get() {
            // The prefix and namespace lookups read this renamed name, not the raw one.
            return if(super.localName == "SupportedIntent") "Intent"
            else super.localName
        }
}
