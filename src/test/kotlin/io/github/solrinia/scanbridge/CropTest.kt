package io.github.solrinia.scanbridge

import android.graphics.BitmapFactory
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ActivityScenario
import io.github.solrinia.scanbridge.db.entities.ScannedPage
import java.io.File
import kotlin.uuid.Uuid
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics let BitmapFactory decode real pixels and let Compose lay out the page at its
 * real size.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropTest : AppTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * JUnit makes a new instance for each test, so each test works on its own session id.
     */
    private val sessionId = Uuid.random()
    /**
     * Set by openCropScreen and used by the back test to reach the activity.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    /**
     * single() throws unless the session holds exactly one page, so every check here also confirms
     * no extra row appeared.
     */
    private fun page(): ScannedPage = runBlocking { db.scannedPageDao().getAllForSession(sessionId) }.single()

    // A session with one 112 x 150 page from the stand-in, on the crop screen
    private fun openCropScreen(): ScannedPage {
        scenario = openSession(sessionId)
        // The Scan button appears only once the session screen is up.
        idleUntil { compose.onAllNodesWithContentDescription("Scan").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Scan").performClick()
        // Waits for both the stored row and the Crop action, since clicking before the row exists
        // would crop nothing.
        idleUntil { runBlocking { db.scannedPageDao().getAllForSession(sessionId) }.size == 1 && compose.onAllNodesWithContentDescription("Crop").fetchSemanticsNodes().isNotEmpty() }
        // The finished scan shows a snackbar that is dismissed before the Crop button is used.
        compose.onNodeWithTag("snackbar_dismiss").performClick()
        compose.onNodeWithContentDescription("Crop").performClick()
        idleUntil { compose.onAllNodesWithTag("crop_finish").fetchSemanticsNodes().isNotEmpty() }
        return page()
    }

    private fun backToTheSession() = idleUntil { compose.onAllNodesWithContentDescription("Scan").fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun croppingLeavesTheSmallerPageInTheRowAndRemovesTheOldFile() {
        val original = openCropScreen()
        // Wait for the page to load, then drag the top-left grip to the middle of the page
        idleUntil { compose.onNodeWithTag("crop_overlay").fetchSemanticsNode().size.height > 150 }
        compose.onNodeWithTag("crop_overlay").performTouchInput {
            // The drag starts 50 dp in from the top-left corner and ends at the middle of the area
            // inside that margin. This moves the grip to about half the page, so the crop keeps
            // roughly the lower-right quarter.
            val margin = 50.dp.toPx()
            swipe(Offset(margin, margin), Offset(margin + (width - 2 * margin) / 2, margin + (height - 2 * margin) / 2), durationMillis = 500)
        }
        compose.onNodeWithTag("crop_finish").performClick()
        // The row and file change first; the screen is looked at only after that, since the crop
        // screen's Room flow writes its state from Room's thread where the test runs effects unconfined.
        idleUntil { page().filePath != original.filePath && !File(original.filePath).exists() }
        // Keeps the looper running for a further half second after the row and file change, before
        // going back to the session.
        val settle = System.currentTimeMillis() + 500
        idleUntil { System.currentTimeMillis() > settle }
        backToTheSession()
        val cropped = BitmapFactory.decodeFile(page().filePath)
        // Half of 112 × 150 is 56 × 75, allowed 2 pixels either way for the grip position.
        assertEquals(56.0, cropped.width.toDouble(), 2.0)
        assertEquals(75.0, cropped.height.toDouble(), 2.0)
        assertFalse(File(original.filePath).exists())
    }

    @Test
    fun backLeavesThePageAsItWas() {
        val original = openCropScreen()
        // Back goes through the dispatcher, the same path the system back button takes.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        backToTheSession()
        // The whole row compares equal, so path, rotation and order are unchanged.
        assertEquals(original, page())
        assertTrue(File(original.filePath).exists())
    }

    @Test
    fun pageThatCannotBeDecodedIsLeftAsItWas() {
        val original = openCropScreen()
        // Overwrites the image so decoding fails when Finish is pressed.
        File(original.filePath).writeText("not an image")
        compose.onNodeWithTag("crop_finish").performClick()
        // The crop screen stays open after the failed finish, and the row and file text stay as
        // written.
        idleUntil { compose.onAllNodesWithTag("crop_finish").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(original, page())
        assertEquals("not an image", File(original.filePath).readText())
    }
}
