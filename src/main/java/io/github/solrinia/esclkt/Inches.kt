/*
 * A length in inches, converted at 25.4 mm and 72 points per inch.
 */
package io.github.solrinia.esclkt

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@JvmInline
@Serializable
public value class Inches(public val value: Double) : LengthUnit {
    override fun toMillimeters(): Millimeters = Millimeters(value * 25.4)
    override fun toPoints(): Points = Points(value * 72)
    override fun toInches(): Inches = this
    /**
     * The fraction is truncated: 0.005 inch is 1.5 units and becomes 1.
     */
    override fun toThreeHundredthsOfInch(): ThreeHundredthsOfInch = ThreeHundredthsOfInch((value * 300).toUInt())
}
