/*
 * Turns serializable text dimensions into an eSCL scan region, resolving them against the chosen
 * input source's capabilities and converting each to three-hundredths of an inch.
 */
package io.github.solrinia.scanbridge.data.model

import io.github.solrinia.esclkt.InputSourceCaps
import io.github.solrinia.esclkt.LengthUnit
import io.github.solrinia.esclkt.ScanRegion
import io.github.solrinia.esclkt.millimeters
import io.github.solrinia.scanbridge.util.toDoubleLocalized
import java.text.ParseException
import kotlinx.serialization.Serializable

@Serializable
data class StatelessImmutableScanRegion(val height: String, val width: String, val xOffset: String, val yOffset: String) {
    /**
     * Declared to throw ParseException when a field's text is not a localized number.
     */
    @Throws(ParseException::class)
    fun toESCLScanRegion(selectedInputSourceCaps: InputSourceCaps): ScanRegion {
        // The literal "max" takes the source's maximum instead of parsing millimeters; width
        // follows the same rule.
        val fixedHeight: LengthUnit = if (height == "max") {
            selectedInputSourceCaps.maxHeight
        } else {
            height.toDoubleLocalized().millimeters()
        }
        val fixedWidth: LengthUnit = if (width == "max") {
            selectedInputSourceCaps.maxWidth
        } else {
            width.toDoubleLocalized().millimeters()
        }
        // Offsets have no "max" shortcut and are always parsed as millimeters.
        val fixedXOffset = xOffset.toDoubleLocalized().millimeters()
        val fixedYOffset = yOffset.toDoubleLocalized().millimeters()

        return ScanRegion(
            fixedHeight.toThreeHundredthsOfInch(),
            fixedWidth.toThreeHundredthsOfInch(),
            fixedXOffset.toThreeHundredthsOfInch(),
            fixedYOffset.toThreeHundredthsOfInch(),
        )
    }
}
