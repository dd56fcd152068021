/*
 * Enumerates scan colour modes under the namespaced ColorMode element name;
 * ColorModeDataSerializer builds its serializer from these constants.
 */
package io.github.solrinia.esclkt

import nl.adaptivity.xmlutil.serialization.XmlSerialName

@XmlSerialName("ColorMode", "http://schemas.hp.com/imaging/escl/2011/05/03", "scan")
enum class ColorMode {
    BlackAndWhite1,

    Grayscale8,

    Grayscale16,

    RGB24,

    RGB48,

    AutoColorDetection
}
