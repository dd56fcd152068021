/*
 * Posts XML job settings to the URL and wraps the response text and raw response in a success
 * result.
 */
package io.github.solrinia.esclkt

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

internal suspend fun createJobRequest(
    client: HttpClient,
    urlString: String,
    requestData: String
): ESCLHttpCallResult.Success<String> = client.request(urlString) {
    method = HttpMethod.Post
    // A non-2xx status makes Ktor throw instead of returning, so callers get a result only on
    // success.
    expectSuccess = true
    header("Accept", "*/*")
    contentType(ContentType.Text.Xml)
    setBody(requestData)
}.let { response -> ESCLHttpCallResult.Success(response.body<String>(), response) }
