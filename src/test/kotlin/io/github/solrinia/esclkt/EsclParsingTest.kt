/*
 * Checks eSCL parsing and length handling. Capability XML is decoded through the quirk-filtering
 * reader into platen types, and certification lists are read from DOM elements. Lengths convert
 * between millimetres, inches, points and three-hundredths of an inch. A string-based scan region
 * is turned into an eSCL region against given input limits. Each test builds its own input and
 * shares only the caps fragment and the two helpers.
 */
package io.github.solrinia.esclkt

import io.github.solrinia.scanbridge.data.model.StatelessImmutableScanRegion
import javax.xml.parsers.DocumentBuilderFactory
import nl.adaptivity.xmlutil.xmlStreaming
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class EsclParsingTest {
    /**
     * Wraps the generic reader in ESCLQuirkFilteringReader before decoding with esclXml, so each
     * test checks the reader's rewriting together with the serializers.
     */
    private fun <T> decode(serializer: kotlinx.serialization.KSerializer<T>, xml: String): T =
        ESCLRequestClient.esclXml.decodeFromReader(serializer, ESCLQuirkFilteringReader(xmlStreaming.newGenericReader(xml)))

    /**
     * Size limits placed at the start of each PlatenInputCaps below, ahead of the profiles and
     * intents the tests look at.
     */
    private val caps = """<scan:MinWidth>16</scan:MinWidth><scan:MaxWidth>2550</scan:MaxWidth><scan:MinHeight>16</scan:MinHeight><scan:MaxHeight>3508</scan:MaxHeight>"""

    @Test
    fun quirkReaderAcceptsSupportedIntentAndContentTypeInTheWrongNamespace() {
        // ContentType and SupportedIntent both carry the scan prefix here, and the test expects
        // the quirk reader to let them decode as known enum values anyway.
        val xml = """<scan:Platen xmlns:scan="http://schemas.hp.com/imaging/escl/2011/05/03"><scan:PlatenInputCaps>$caps
            <scan:SettingProfiles><scan:SettingProfile><scan:ContentTypes><scan:ContentType>Photo</scan:ContentType></scan:ContentTypes></scan:SettingProfile></scan:SettingProfiles>
            <scan:SupportedIntents><scan:SupportedIntent>Photo</scan:SupportedIntent></scan:SupportedIntents></scan:PlatenInputCaps></scan:Platen>"""
        val platen = decode(Platen.serializer(), xml)
        assertEquals(listOf(EnumOrRaw.Known(ScanIntent.Photo)), platen.inputSourceCaps.supportedIntents)
        assertEquals(listOf(EnumOrRaw.Known(ContentType.Photo)), platen.inputSourceCaps.settingProfiles[0].contentTypes)
    }

    @Test
    fun unknownEnumValueIsKeptRaw() {
        val xml = """<scan:Platen xmlns:scan="http://schemas.hp.com/imaging/escl/2011/05/03"><scan:PlatenInputCaps>$caps
            <scan:SettingProfiles><scan:SettingProfile><scan:ColorModes><scan:ColorMode>CMYK64</scan:ColorMode><scan:ColorMode>RGB24</scan:ColorMode></scan:ColorModes></scan:SettingProfile></scan:SettingProfiles>
            </scan:PlatenInputCaps></scan:Platen>"""
        // The list keeps document order, so the unknown value is first and the known one second.
        val modes = decode(Platen.serializer(), xml).inputSourceCaps.settingProfiles[0].colorModes
        assertEquals(listOf(EnumOrRaw.Raw("CMYK64"), EnumOrRaw.Known(ColorMode.RGB24)), modes)
        // A raw entry gives back exactly the text it was read from.
        assertEquals("CMYK64", modes[0].asString())
    }

    /**
     * The factory is left at its default, which is not namespace aware, so elements keep qualified
     * names such as scan:Name, and the xmlns declaration is only an attribute.
     */
    private fun certifications(body: String) = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse("<scan:Certifications xmlns:scan=\"s\">$body</scan:Certifications>".byteInputStream()).documentElement

    @Test
    fun certficationParsingRejectsMalformedEntries() {
        // One well-formed entry gives a one-item list with name and version as written.
        assertEquals(
            listOf(Certfication("eSCL", "2.6")),
            Certfication.certListFromXMLElement(certifications("<scan:Certification><scan:Name>eSCL</scan:Name><scan:Version>2.6</scan:Version></scan:Certification>")),
        )
        // A Certifications element with no children gives null rather than an empty list.
        assertNull(Certfication.certListFromXMLElement(certifications("")))
        // A version that is not a number is refused with IllegalArgumentException instead of being
        // kept.
        assertThrows(IllegalArgumentException::class.java) {
            Certfication.certListFromXMLElement(certifications("<scan:Certification><scan:Name>eSCL</scan:Name><scan:Version>two</scan:Version></scan:Certification>"))
        }
        // An empty name is refused the same way as a missing one below.
        assertThrows(IllegalArgumentException::class.java) {
            Certfication.certListFromXMLElement(certifications("<scan:Certification><scan:Name></scan:Name><scan:Version>1.0</scan:Version></scan:Certification>"))
        }
        assertThrows(IllegalArgumentException::class.java) {
            Certfication.certListFromXMLElement(certifications("<scan:Certification><scan:Version>1.0</scan:Version></scan:Certification>"))
        }
    }

    @Test
    fun lengthConversions() {
        // 25.4 mm is one inch, which is 300 three-hundredths.
        assertEquals(ThreeHundredthsOfInch(300u), 25.4.millimeters().toThreeHundredthsOfInch())
        // 2550 / 300 = 8.5 inches, and 8.5 × 25.4 = 215.9 mm.
        assertEquals(215.9, ThreeHundredthsOfInch(2550u).toMillimeters().value, 1e-9)
        assertEquals(72.0, Inches(1.0).toPoints().value, 1e-9)
        // 36 points are half of 72, so half an inch, which is 150 three-hundredths.
        assertEquals(ThreeHundredthsOfInch(150u), Points(36.0).toThreeHundredthsOfInch())
        // 210 mm is 210 / 25.4 × 300 ≈ 2480.3, so it matches 2480 within rounding but not 2550,
        // which is 215.9 mm.
        assertTrue(210.0.millimeters().equalsLength(ThreeHundredthsOfInch(2480u)))
        assertTrue(!210.0.millimeters().equalsLength(ThreeHundredthsOfInch(2550u)))
    }

    @Test
    fun scanRegionTakesTheMaximumForMaxAndMillimetresOtherwise() {
        // By position: minimum width 16, maximum width 2550, minimum height 16 and maximum height
        // 3508, the same numbers as the caps fragment.
        val inputCaps = InputSourceCaps(ThreeHundredthsOfInch(16u), ThreeHundredthsOfInch(2550u), ThreeHundredthsOfInch(16u), ThreeHundredthsOfInch(3508u))
        // "max" takes the input source's maximum for that field, giving height 3508 and width
        // 2550, with offsets at zero.
        assertEquals(
            ScanRegion(ThreeHundredthsOfInch(3508u), ThreeHundredthsOfInch(2550u), ThreeHundredthsOfInch(0u), ThreeHundredthsOfInch(0u)),
            StatelessImmutableScanRegion("max", "max", "0", "0").toESCLScanRegion(inputCaps),
        )
        // Other strings are millimetres and lose their fraction rather than being rounded. For
        // example, 297 mm is 3507.87, which becomes 3507; 210 mm becomes 2480; and 25.4 mm becomes
        // 300.
        assertEquals(
            ScanRegion(ThreeHundredthsOfInch(3507u), ThreeHundredthsOfInch(2480u), ThreeHundredthsOfInch(300u), ThreeHundredthsOfInch(0u)),
            StatelessImmutableScanRegion("297", "210", "25.4", "0").toESCLScanRegion(inputCaps),
        )
    }
}
