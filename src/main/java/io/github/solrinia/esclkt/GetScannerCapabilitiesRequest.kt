/*
 * Issues a plain GET, Ktor's default method, and wraps the response text and raw response in a
 * success result.
 */
package io.github.solrinia.esclkt

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.accept
import io.ktor.client.request.request
import io.ktor.http.ContentType

internal suspend fun getScannerCapabilitiesRequest(
    client: HttpClient,
    urlString: String
): ESCLHttpCallResult.Success<String> = client.request(urlString) {
    accept(ContentType.Any)
    // Any non-2xx status throws instead of returning.
    expectSuccess = true
}.let { response -> ESCLHttpCallResult.Success(response.body<String>(), response) }
