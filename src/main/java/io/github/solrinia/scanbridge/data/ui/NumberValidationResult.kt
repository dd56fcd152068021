package io.github.solrinia.scanbridge.data.ui

/**
 * The check of a typed length: a number in range, a number out of range, or no number at all.
 */
sealed class NumberValidationResult {
    data class Success(val value: Double) : NumberValidationResult()

    data class OutOfRange(val min: Double, val max: Double) : NumberValidationResult()

    data object NotANumber : NumberValidationResult()
}
