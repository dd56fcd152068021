package io.github.solrinia.scanbridge

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import io.github.solrinia.scanbridge.db.entities.CustomScanner
import io.ktor.http.Url
import java.io.File
import kotlin.uuid.Uuid
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/**
 * Not a test, and left out of the test run: the README's start command. Starts the stand-in
 * scanner and the app, with the stand-in saved as a scanner, then leaves target/start.png and
 * prints the texts of the first screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val scanner = CustomScanner(Uuid.random(), "Stand-in scanner", Url(StubScanner.url))
        runBlocking { db.customScannerDao().insertAll(arrayOf(scanner)) }
        launch(MainActivity::class.java)
        compose.waitUntil(10_000) { compose.onAllNodesWithText(scanner.name).fetchSemanticsNodes().isNotEmpty() }
        val bitmap = compose.onAllNodes(isRoot())[0].captureToImage().asAndroidBitmap()
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
        println("Screenshot: target/start.png\nTexts on the first screen:\n" + texts.joinToString("\n") { "  $it" })
    }
}
