package io.github.solrinia.scanbridge.util

import java.text.NumberFormat
import java.text.ParseException
import java.text.ParsePosition

/**
 * Parses a number written the way the default locale writes it ("12,5" in German); text that is
 * not wholly a number throws.
 */
@Throws(ParseException::class)
fun String.toDoubleLocalized(): Double {
    val text = trim()
    val position = ParsePosition(0)
    val number = NumberFormat.getInstance().parse(text, position)
    if (number == null || position.index != text.length) throw ParseException("Not a number: $this", position.errorIndex)
    return number.toDouble()
}
