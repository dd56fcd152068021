/*
 * Runs ESCLRequestClient against StubScanner over real HTTP with Ktor's CIO engine, checking
 * capability parsing, status, paging through a job and deleting a job. The last test uses a bare
 * ServerSocket that accepts a connection but never replies. This checks that cancelling a pending
 * page request ends as CancellationException rather than as a result.
 */
package io.github.solrinia.esclkt

import io.github.solrinia.scanbridge.StubScanner
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.http.Url
import java.io.ByteArrayInputStream
import java.net.ServerSocket
import javax.imageio.ImageIO
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import io.github.solrinia.scanbridge.AppTest
import org.junit.Test

// Robolectric, because Ktor looks for Android when the Android classes are on the class path
class ESCLRequestClientTest : AppTest() {
    /**
     * JUnit 4 creates a new test instance for each test method, so each test gets its own client.
     */
    private val client = ESCLRequestClient(Url(StubScanner.url), HttpClient(CIO))

    /**
     * Unwraps a Success or fails the test, with the failing result in the message.
     */
    private fun <T> Result<T>.value(): T = (this as? Result.Success)?.value ?: throw AssertionError("Failed: $this")

    @Test
    fun readsCapabilities() = runBlocking {
        val caps = client.getScannerCapabilities().value()
        // 2550 three-hundredths of an inch is 8.5 inches.
        assertEquals(ThreeHundredthsOfInch(2550u), caps.platen!!.inputSourceCaps.maxWidth)
        assertTrue(DiscreteResolution(300u, 300u) in caps.platen!!.inputSourceCaps.settingProfiles[0].supportedResolutions.discreteResolutions)
        assertTrue(EnumOrRaw.Known(ColorMode.RGB24) in caps.platen!!.inputSourceCaps.settingProfiles[0].colorModes)
        assertEquals(EnumOrRaw.Known(ScanIntent.Document), caps.platen!!.inputSourceCaps.supportedIntents[0])
        assertTrue(EnumOrRaw.Known(AdfOption.Duplex) in caps.adf!!.adfOptions)
        assertEquals(listOf(Certification("eSCL", "2.6")), caps.certifications)
        assertEquals(4u, caps.storedJobRequestSupport!!.maxStoredJobRequests)
    }

    @Test
    fun readsStatus() = runBlocking {
        assertEquals("Idle", client.getScannerStatus().value().state)
    }

    @Test
    fun fetchesEveryPageOfAJobSizedByRegionAndResolution() = runBlocking {
        // 600 and 450 three-hundredths of an inch are 2 and 1.5 inches. At 150 dpi they give 300
        // and 225 pixels, which the final check expects as width 225 and height 300.
        val region = ScanRegion(ThreeHundredthsOfInch(600u), ThreeHundredthsOfInch(450u), ThreeHundredthsOfInch(0u), ThreeHundredthsOfInch(0u))
        val settings = ScanSettings(scanRegions = listOf(region), inputSource = InputSource.Feeder, xResolution = 150u, yResolution = 150u, duplex = true)
        val job = client.createJob(settings).value()
        // generateSequence's lambda cannot suspend, so each call is wrapped in runBlocking. The
        // sequence stops at the first result that is not Success, whether NoFurtherPages or an
        // error.
        val sizes = generateSequence { runBlocking { client.getNextPage(job) } }
            .takeWhile { it is ESCLRequestClient.ScannerNextPageResult.Success }
            .map { ImageIO.read(ByteArrayInputStream((it as ESCLRequestClient.ScannerNextPageResult.Success).page.data)).let { img -> img.width to img.height } }
            .toList()
        // Six pages is what this test expects the stub to return for a duplex feeder job; all must
        // have the same pixel size.
        assertEquals(List(6) { 225 to 300 }, sizes)
    }

    @Test
    fun deletedJobGivesNoMorePages() = runBlocking {
        // A low 75 dpi keeps the job small, since no page is fetched.
        val job = client.createJob(ScanSettings(inputSource = InputSource.Feeder, xResolution = 75u, yResolution = 75u)).value()
        client.deleteJob(job).value()
        // After deletion the client must report NoFurtherPages, not an error.
        assertEquals(ESCLRequestClient.ScannerNextPageResult.NoFurtherPages, client.getNextPage(job))
    }

    @Test
    fun cancelledPageRequestEndsCancelled() = runBlocking {
        // Port 0 lets the system pick a free port. The server only accepts and never reads or
        // writes.
        ServerSocket(0).use { silent ->
            val outcome = CompletableDeferred<Any>()
            // Running on Dispatchers.IO moves the request off runBlocking's single thread, so that
            // thread is free to block in accept.
            val waiting = launch(Dispatchers.IO) {
                val silentClient = ESCLRequestClient(Url("http://127.0.0.1:${silent.localPort}/eSCL"), HttpClient(CIO))
                // Whatever happens, outcome is completed, either with the returned result or with
                // the CancellationException.
                try {
                    outcome.complete(silentClient.getNextPage(Url("http://127.0.0.1:${silent.localPort}/eSCL/ScanJobs/1")))
                } catch (e: CancellationException) {
                    outcome.complete(e)
                }
            }
            // The request has reached the scanner, which never answers
            silent.accept().use { waiting.cancelAndJoin() }
            // The await waits for the cancelled coroutine's outcome, and any other value is shown
            // in the failure message.
            assertTrue("Got ${outcome.await()}", outcome.await() is CancellationException)
        }
    }
}
