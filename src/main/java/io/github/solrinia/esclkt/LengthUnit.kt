package io.github.solrinia.esclkt

/**
 * A length in one of the units eSCL and the app work in, convertible to every other one.
 */
public interface LengthUnit {
    public fun toMillimeters(): Millimeters
    public fun toPoints(): Points
    public fun toInches(): Inches
    public fun toThreeHundredthsOfInch(): ThreeHundredthsOfInch
}

public fun Double.millimeters(): Millimeters = Millimeters(this)

/**
 * Compares in three-hundredths of an inch, the unit the scanner works in, so 210 mm equals 2480.
 */
public fun LengthUnit.equalsLength(other: LengthUnit): Boolean =
    toThreeHundredthsOfInch() == other.toThreeHundredthsOfInch()
