/*
 * Enumerates scan content types under the namespaced ContentType element name;
 * ContentTypeDataSerializer builds its serializer from these constants.
 */
package io.github.solrinia.esclkt

import nl.adaptivity.xmlutil.serialization.XmlSerialName

@XmlSerialName("ContentType", "http://schemas.hp.com/imaging/escl/2011/05/03", "scan")
enum class ContentType {
    Photo,

    Text,

    TextAndPhoto,

    LineArt,

    Magazine,

    Halftone,

    Auto,

    Thru
}
