/*
 * Talks to one scanner's eSCL endpoints: it fetches and parses the capabilities and status
 * documents, posts encoded ScanSettings to create a job, pulls the job's pages one at a time from
 * NextDocument, and deletes the job. Every endpoint URL is built from root with its trailing
 * slashes trimmed. All XML goes through the shared esclXml settings. Most calls return a Result
 * through catchAny. getNextPage uses its own result type so that a finished job can be told apart
 * from a failure.
 */
package io.github.solrinia.esclkt

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.URLBuilder
import io.ktor.http.Url
import io.ktor.http.isSuccess
import io.ktor.http.takeFrom
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.DeserializationStrategy
import nl.adaptivity.xmlutil.serialization.OutputKind
import nl.adaptivity.xmlutil.serialization.XML
import nl.adaptivity.xmlutil.xmlStreaming

/**
 * Talks eSCL to the scanner whose eSCL root is [root] (like `http://host:port/eSCL`).
 */
class ESCLRequestClient(val root: Url, private val client: HttpClient) {
    /**
     * The three outcomes of a page fetch. Error also covers non-success statuses other than 404.
     */
    sealed class ScannerNextPageResult {
        data class Success(val page: ScannedPageData) : ScannerNextPageResult()

        data object NoFurtherPages : ScannerNextPageResult()

        data class Error(val exception: Exception) : ScannerNextPageResult()
    }

    class ScannedPageData(val data: ByteArray)

    private val base = root.toString().trimEnd('/')

    suspend fun getScannerCapabilities(): Result<ScannerCapabilities> = catchAny {
        decode(ScannerCapabilities.serializer(), getScannerCapabilitiesRequest(client, "$base/ScannerCapabilities").result)
    }

    suspend fun getScannerStatus(): Result<ScannerStatus> = catchAny {
        decode(ScannerStatus.serializer(), getScannerStatusRequest(client, "$base/ScannerStatus").result)
    }

    /**
     * Posts the job and answers the job's URL from the Location header, resolved against [root].
     */
    suspend fun createJob(settings: ScanSettings): Result<Url> = catchAny {
        val response = createJobRequest(client, "$base/ScanJobs", esclXml.encodeToString(ScanSettings.serializer(), settings)).response
        // A reply with no Location header is turned into a failure, because the page and delete
        // calls need the job URL.
        val location = response.headers[HttpHeaders.Location] ?: throw IllegalStateException("The scanner named no job location")
        // takeFrom on a builder seeded with root lets a path-only Location keep root's scheme,
        // host and port.
        URLBuilder(root).takeFrom(location).build()
    }

    /**
     * The job's next page; 404 means the job has no page left.
     */
    suspend fun getNextPage(job: Url): ScannerNextPageResult = try {
        val response = client.get("${job.toString().trimEnd('/')}/NextDocument")
        when {
            // 404 is checked before isSuccess because it is the normal end of a job's pages, not
            // an error.
            response.status == HttpStatusCode.NotFound -> ScannerNextPageResult.NoFurtherPages
            response.status.isSuccess() -> ScannerNextPageResult.Success(ScannedPageData(response.body<ByteArray>()))
            else -> ScannerNextPageResult.Error(IllegalStateException("NextDocument answered ${response.status}"))
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine still stops; the catch below would otherwise
        // turn it into an Error result.
        throw e
    } catch (e: Exception) {
        ScannerNextPageResult.Error(e)
    }

    suspend fun deleteJob(job: Url): Result<String> = catchAny { deleteJobRequest(client, job.toString()).result }

    /**
     * Decoding reads through ESCLQuirkFilteringReader rather than the raw text, and uses the same
     * XML settings as createJob's encoding.
     */
    private fun <T> decode(deserializer: DeserializationStrategy<T>, text: String): T =
        esclXml.decodeFromReader(deserializer, ESCLQuirkFilteringReader(xmlStreaming.newGenericReader(text)))

    companion object {
        // eSCL puts every value in an element of its own, and scanners add elements of their own.
        internal val esclXml = XML.recommended_1_0 {
            policy {
                defaultPrimitiveOutputKind = OutputKind.Element
                ignoreUnknownChildren()
            }
        }
    }
}
