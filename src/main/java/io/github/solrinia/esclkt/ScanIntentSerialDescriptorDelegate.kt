/*
 * Defines a private XML shape: a scan-prefixed Intent element in the eSCL namespace holding one
 * string.
 */
package io.github.solrinia.esclkt

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * XmlValue makes the string the element's text content rather than a child element or attribute.
 */
@Serializable
@XmlSerialName("Intent", namespace = "http://schemas.hp.com/imaging/escl/2011/05/03", prefix = "scan")
private class ScanIntentSerialDescriptorDelegate(@XmlValue val intent: String)
