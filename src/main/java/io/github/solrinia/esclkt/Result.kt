package io.github.solrinia.esclkt

/**
 * The outcome of a call to the scanner: its value, or the exception that ended it.
 */
sealed class Result<out T> {
    data class Success<T>(val value: T) : Result<T>()

    data class Error(val exception: Exception) : Result<Nothing>()
}
