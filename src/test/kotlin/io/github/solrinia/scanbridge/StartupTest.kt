package io.github.solrinia.scanbridge

import android.content.ClipboardManager
import android.content.Intent
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import io.github.solrinia.scanbridge.datastore.settingsStore
import java.net.InetAddress
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class StartupTest : AppTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Starts MainActivity with no extras, so its first screen comes from stored state alone, which
     * startsAtTheSavedRoute depends on.
     */
    private fun launch(): ActivityScenario<MainActivity> = launch(MainActivity::class.java)

    @Test
    fun startsAtTheStartupScreenWithBothTabs() {
        launch()
        compose.onNodeWithText("Scanners").assertIsDisplayed()
        compose.onNodeWithText("Settings").assertIsDisplayed()
        // This heading shows that the scanner list opens by default rather than the settings tab.
        compose.onNodeWithText("Discovered scanners").assertIsDisplayed()
    }

    @Test
    fun startsAtTheSavedRoute() {
        runBlocking { saveLastRoute(ScanningRoute("Stand-in", StubScanner.url, Uuid.random().toString()), app) }
        launch()
        compose.waitUntil(20_000) { compose.onAllNodesWithContentDescription("Scan").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun crashReachesTheCrashScreenAndIsCopied() {
        // Calls the default handler directly instead of throwing, so the test thread keeps
        // running. The lines below check that the handler started CrashActivity with the error
        // text and wrote the crash file.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        // Robolectric records the intent passed to startActivity; this takes that intent so its
        // target and extras can be checked.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(CrashActivity::class.java.name, started.component!!.className)
        assertTrue(started.getStringExtra("error")!!.contains("boom"))
        assertTrue(crashFile(app).readText().contains("boom"))

        // Relaunches with the recorded extras, so the crash screen shows the same error text that
        // is then copied to the clipboard.
        launch(CrashActivity::class.java, Intent(app, CrashActivity::class.java).putExtras(started))
        compose.onNodeWithContentDescription("Copy crash to clipboard").performClick()
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertTrue(clip.getItemAt(0).text.contains("boom"))
    }

    @Test
    fun crashFileIsShownAtStartAndDismissDeletesIt() {
        // A crash file left from an earlier run must appear at startup, and Dismiss must delete
        // the file rather than only hide it.
        crashFile(app).writeText("java.lang.IllegalStateException: earlier crash")
        launch()
        compose.onNodeWithText("java.lang.IllegalStateException: earlier crash").assertIsDisplayed()
        compose.onNodeWithText("Dismiss").performClick()
        assertFalse(crashFile(app).exists())
    }

    @Test
    fun discoveredScannerIsListed() {
        launch()
        // The shadow holds the listeners the app registered. single() fails unless exactly one
        // discovery was started for _uscan._tcp.
        val nsd = shadowOf(app.getSystemService(NsdManager::class.java))
        val found = NsdServiceInfo().apply {
            serviceName = "Office scanner"
            serviceType = "_uscan._tcp"
        }
        nsd.getDiscoveryListeners("_uscan._tcp")!!.single().onServiceFound(found)
        val resolved = NsdServiceInfo().apply {
            serviceName = "Office scanner"
            host = InetAddress.getByName("127.0.0.1")
            port = 8631
            setAttribute("rs", "eSCL")
        }
        nsd.getResolveListeners(found)!!.single().onServiceResolved(resolved)
        compose.onNodeWithText("Office scanner").assertIsDisplayed()
        compose.onNodeWithText("http://127.0.0.1:8631/eSCL").assertIsDisplayed()
    }

    /**
     * Clears each field before typing, so the helper works both for adding and for editing, where
     * the fields start filled.
     */
    private fun fillDialog(name: String, url: String) {
        compose.onNodeWithText("Name").performTextClearance()
        compose.onNodeWithText("Name").performTextInput(name)
        compose.onNodeWithText("eSCL address, like http://192.0.2.1/eSCL").performTextClearance()
        compose.onNodeWithText("eSCL address, like http://192.0.2.1/eSCL").performTextInput(url)
        compose.onNodeWithText("Save").performClick()
    }

    @Test
    fun customScannerIsAddedEditedAndDeleted() {
        launch()
        compose.onNodeWithContentDescription("Add a scanner by its address").performClick()
        fillDialog("Office", "http://127.0.0.1:8631/eSCL")
        // The list may update after the click returns, so the test polls for up to 10 s instead of
        // asserting at once.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Office").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Edit scanner").performClick()
        fillDialog("Lab", "http://127.0.0.2:8631/eSCL")
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Lab").fetchSemanticsNodes().isNotEmpty() }
        // Editing must change the stored row in place, leaving exactly one row named Lab rather
        // than both Office and Lab.
        assertEquals(listOf("Lab"), runBlocking { db.customScannerDao().getAll() }.map { it.name })
        compose.onNodeWithContentDescription("Delete").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Lab").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun customScannerDialogRefusesAnEmptyAddress() {
        launch()
        compose.onNodeWithContentDescription("Add a scanner by its address").performClick()
        fillDialog("Office", "")
        compose.onNodeWithText("Enter an http or https address").assertIsDisplayed()
        // The refused save must leave the table with zero rows.
        assertEquals(0, runBlocking { db.customScannerDao().getAll() }.size)
    }

    @Test
    fun settingChangedInTheSettingsTabIsStoredAndActedOn() {
        launch()
        compose.onNodeWithText("Settings").performClick()
        compose.onNodeWithText("Write debug log").performClick()
        // The toggle reaches the settings store after the click, so the test polls the stored
        // value.
        compose.waitUntil(10_000) { runBlocking { app.settingsStore.data.first().writeDebug } }
        // The file logger is planted while the setting is on; turning it off closes the log file.
        compose.waitUntil(10_000) { debugLogFile(app).exists() }
        // Logged between the two toggles, so the text can reach the file only while the debug log
        // is on.
        timber.log.Timber.i("written while debug log is on")
        compose.onNodeWithText("Write debug log").performClick()
        compose.waitUntil(10_000) { debugLogFile(app).readText().contains("written while debug log is on") }
        // The timeout setting's help button shows its help.
        compose.onAllNodesWithContentDescription("More information")[3].performClick()
        // The [3] above counts help buttons in screen order, so adding or moving a setting before
        // the timeout changes which help opens.
        compose.onNodeWithText("How long to wait for the scanner to answer before giving up.").assertIsDisplayed()
    }
}
