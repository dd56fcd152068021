package io.github.solrinia.esclkt

import io.ktor.client.statement.HttpResponse

/**
 * A successful HTTP exchange with the scanner: the body and the response it came with.
 */
sealed class ESCLHttpCallResult<out T> {
    data class Success<T>(val result: T, val response: HttpResponse) : ESCLHttpCallResult<T>()
}
