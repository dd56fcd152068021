/*
 * Stores an eSCL length as an unsigned count and converts to the other units through inches.
 */
package io.github.solrinia.esclkt

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

/**
 * The unit of every length in eSCL documents.
 */
@JvmInline
@Serializable
public value class ThreeHundredthsOfInch(public val value: UInt) : LengthUnit {
    /**
     * Goes through inches, so 2480 becomes 8.2667 in and then about 209.97 mm.
     */
    override fun toMillimeters(): Millimeters = toInches().toMillimeters()
    override fun toPoints(): Points = toInches().toPoints()
    override fun toInches(): Inches = Inches(value.toDouble() / 300)
    override fun toThreeHundredthsOfInch(): ThreeHundredthsOfInch = this
}
