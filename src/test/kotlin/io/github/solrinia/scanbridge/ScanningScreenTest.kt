package io.github.solrinia.scanbridge

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import io.github.solrinia.esclkt.InputSource
import io.github.solrinia.esclkt.ScanRegion
import io.github.solrinia.esclkt.ThreeHundredthsOfInch
import io.github.solrinia.scanbridge.data.ui.ScanRelativeRotation
import io.github.solrinia.scanbridge.data.ui.ScanSettingsStateData
import io.github.solrinia.scanbridge.db.entities.ScannedPage
import io.github.solrinia.scanbridge.stores.DefaultScanSettingsStore
import java.io.File
import java.util.zip.ZipFile
import kotlin.math.abs
import kotlin.uuid.Uuid
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics give real decoded bitmaps and let the root node be captured as an image.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanningScreenTest : AppTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val sessionId = Uuid.random()

    /**
     * Reads the rows again on each call, so polling sees new writes.
     */
    private fun pages(): List<ScannedPage> = runBlocking { db.scannedPageDao().getAllForSession(sessionId) }

    private fun open(url: String = StubScanner.url) = openSession(sessionId, url)

    /**
     * expectedPages is the session's total after this scan, not the pages the scan adds. The
     * snackbar is dismissed so the next click reaches the screen.
     */
    private fun scan(expectedPages: Int) {
        idleUntil(20_000) { compose.onAllNodesWithContentDescription("Scan").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Scan").performClick()
        idleUntil(20_000) { pages().size == expectedPages && compose.onAllNodesWithText("Scan finished").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("snackbar_dismiss").performClick()
    }

    private fun waitForRows(condition: (List<ScannedPage>) -> Boolean) = idleUntil(10_000) { condition(pages()) }

    @Test
    fun scanStoresItsPagesInOrder() {
        open()
        scan(1)
        scan(2)
        val stored = pages()
        // Two scans give order indexes 0 and 1 with no gap.
        assertEquals(listOf(0, 1), stored.map { it.orderIndex })
        stored.forEach { page ->
            val image = BitmapFactory.decodeFile(page.filePath)
            assertEquals(112 to 150, image.width to image.height)
        }
        // No temp file rows remain once the scans are stored.
        assertEquals(0, runBlocking { db.tmpFileDao().getAll() }.size)
    }

    @Test
    fun pageActionsChangeFilesAndRows() {
        val scenario = open()
        scan(1)
        scan(2)
        scan(3)
        val (first, second, third) = pages()

        // The first two rows swap, so the first page was the current one.
        compose.onNodeWithContentDescription("Swap with next page").performClick()
        waitForRows { rows -> rows.map { it.scanId } == listOf(second.scanId, first.scanId, third.scanId) }
        // The moved page stays the current one, now the second
        idleUntil { runCatching { compose.onNodeWithContentDescription("Swap with previous page").assertIsEnabled() }.isSuccess }

        compose.onNodeWithContentDescription("Rotate right").performClick()
        // Rotating the current page, now at index 1, writes a new file and removes the old one.
        waitForRows { rows -> rows[1].rotation == ScanRelativeRotation.Rotated90 && !File(first.filePath).exists() }
        val rotated = pages()[1]
        // A quarter turn swaps 112 × 150 to 150 × 112.
        assertEquals(150 to 112, BitmapFactory.decodeFile(rotated.filePath).let { it.width to it.height })

        compose.onNodeWithContentDescription("Swap with previous page").performClick()
        waitForRows { rows -> rows.map { it.scanId } == listOf(first.scanId, second.scanId, third.scanId) }

        // After swapping back, the current page is the rotated one at index 0; deleting it removes
        // its row and its file.
        compose.onNodeWithContentDescription("Delete current page").performClick()
        waitForRows { rows -> rows.map { it.scanId } == listOf(second.scanId, third.scanId) && !File(rotated.filePath).exists() }

        compose.onNodeWithContentDescription("Export").performClick()
        idleUntil(10_000) { shadowOf(app).peekNextStartedActivity() != null }
        // The started activity carries the send intent in EXTRA_INTENT, as a chooser does.
        val send = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val exported = File(app.cacheDir, "exports").listFiles()!!.single()
        // Only the two remaining pages are exported, numbered from one.
        assertEquals(listOf("scan-001.jpg", "scan-002.jpg"), ZipFile(exported).use { zip -> zip.entries().toList().map { it.name } })

        compose.onNodeWithContentDescription("Save to file").performClick()
        val target = File(app.filesDir, "saved.zip")
        scenario.onActivity { activity ->
            val request = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
            // Answers the create-document request with a file URI, so the zip is written to a file
            // the test can open.
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(target)))
        }
        idleUntil(10_000) { target.length() > 0 }
        assertEquals(2, ZipFile(target).use { it.size() })
    }

    @Test
    fun wholePlatenPageAt600DpiIsShown() {
        // Height 4200 and width 2550 are 14 × 8.5 inches, which at 600 dpi is 8400 × 5100 pixels.
        val platen = ScanRegion(ThreeHundredthsOfInch(4200u), ThreeHundredthsOfInch(2550u), ThreeHundredthsOfInch(0u), ThreeHundredthsOfInch(0u))
        openSession(sessionId, settings = smallPages.copy(xResolution = 600u, yResolution = 600u, scanRegions = listOf(platen)))
        scan(1)
        // The stand-in draws a blue band, rgb(0, 90, 160), across the top of each page
        fun isBandBlue(color: Int) = listOf(Color.red(color), Color.green(color) - 90, Color.blue(color) - 160).all { abs(it) < 30 }
        idleUntil(10_000) {
            val screen = compose.onAllNodes(isRoot())[0].captureToImage().asAndroidBitmap()
            (0 until screen.height step 4).any { y -> (0 until screen.width step 4).any { x -> isBandBlue(screen.getPixel(x, y)) } }
        }
    }

    @Test
    fun leavingDeletesTheSessionAndItsFiles() {
        val scenario = open()
        scan(1)
        val page = pages().single()
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        // Leaving asks for confirmation first, and only confirming removes the session.
        compose.onNodeWithText("Yes, leave").performClick()
        idleUntil(10_000) { !File(page.filePath).exists() }
        // The session row is gone and the app is back on the discovery screen.
        assertEquals(null, runBlocking { db.sessionDao().getSessionById(sessionId) })
        compose.onNodeWithText("Discovered scanners").assertIsDisplayed()
    }

    @Test
    fun settingChangedInTheSheetReachesTheNextJob() {
        open()
        idleUntil(20_000) { compose.onAllNodesWithContentDescription("Scan").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Settings").performClick()
        // The sheet slides in first; choosing the feeder twice changes nothing.
        idleUntil { runCatching { compose.onNodeWithText("Document feeder").performClick() }.isSuccess }
        // The choice reaches the stored session before Duplex is checked, since Duplex is enabled
        // only for a duplex feeder.
        idleUntil(10_000) { runBlocking { db.sessionDao().getSessionById(sessionId) }?.currentScanSettings?.inputSource == InputSource.Feeder }
        idleUntil { runCatching { compose.onNodeWithText("Duplex").assertIsEnabled() }.isSuccess }
        compose.onNodeWithText("Duplex").performClick()
        idleUntil(10_000) { runBlocking { db.sessionDao().getSessionById(sessionId) }?.currentScanSettings?.duplex == true }
        // A single job with the feeder and duplex is expected to store six rows.
        scan(6)
    }

    @Test
    fun unreachableScannerShowsTheError() {
        // A local address where the test expects no scanner to answer.
        open("http://127.0.0.1:9/eSCL")
        idleUntil(20_000) {
            compose.onAllNodesWithText("The scanner could not be reached or sent capabilities that could not be read.").fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("Copy").assertIsDisplayed()
    }

    @Test
    fun newSessionStartsFromTheRememberedSettings() {
        // Only defaults and the route are stored, with no Session row. The app must create the
        // session itself from the remembered 150 dpi settings.
        runBlocking { DefaultScanSettingsStore.save(app, smallPages.copy(xResolution = 150u, yResolution = 150u), ScanSettingsStateData(emptyList(), maximumSize = false)) }
        runBlocking { saveLastRoute(ScanningRoute("Stand-in", StubScanner.url, sessionId.toString()), app) }
        launch(MainActivity::class.java)
        idleUntil(20_000) { runBlocking { db.sessionDao().getSessionById(sessionId) } != null }
        assertEquals(150u, runBlocking { db.sessionDao().getSessionById(sessionId) }!!.currentScanSettings!!.xResolution)
        // The new session starts with no pages.
        assertTrue(pages().isEmpty())
    }
}
