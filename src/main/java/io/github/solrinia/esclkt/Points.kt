/*
 * Wraps a length in points and converts it to millimetres and three-hundredths through inches.
 */
package io.github.solrinia.esclkt

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@JvmInline
@Serializable
public value class Points(public val value: Double) : LengthUnit {
    override fun toThreeHundredthsOfInch(): ThreeHundredthsOfInch = toInches().toThreeHundredthsOfInch()
    override fun toMillimeters(): Millimeters = toInches().toMillimeters()
    /**
     * There are 72 points per inch, so 144 points give 2 inches.
     */
    override fun toInches(): Inches = Inches(value / 72)
    override fun toPoints(): Points = this
}
