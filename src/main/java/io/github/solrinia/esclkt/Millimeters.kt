/*
 * Wraps a length in millimetres and converts it to the other length units, reaching points through
 * inches.
 */
package io.github.solrinia.esclkt

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@JvmInline
@Serializable
public value class Millimeters(public val value: Double) : LengthUnit {
    override fun toMillimeters(): Millimeters = this
    override fun toPoints(): Points = toInches().toPoints()
    override fun toInches(): Inches = Inches(value / 25.4)
    /**
     * The factor is 300/25.4 and the result is truncated, so 25.4 mm gives 300.
     */
    override fun toThreeHundredthsOfInch(): ThreeHundredthsOfInch =
        ThreeHundredthsOfInch((value * 11.811023622047244).toUInt())
}
