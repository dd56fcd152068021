/*
 * Sends a DELETE to the URL and wraps the response text with the raw response.
 */
package io.github.solrinia.esclkt

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.request
import io.ktor.http.HttpMethod

internal suspend fun deleteJobRequest(
    client: HttpClient,
    urlString: String
): ESCLHttpCallResult.Success<String> = client.request(urlString) {
    method = HttpMethod.Delete
    // Error statuses throw here rather than return a result.
    expectSuccess = true
}.let { response -> ESCLHttpCallResult.Success(response.body<String>(), response) }
