package io.github.solrinia.scanbridge

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import io.github.solrinia.esclkt.InputSource
import io.github.solrinia.esclkt.ScanRegion
import io.github.solrinia.esclkt.ScanSettings
import io.github.solrinia.esclkt.ThreeHundredthsOfInch
import io.github.solrinia.scanbridge.data.ui.ScanSettingsStateData
import io.github.solrinia.scanbridge.datastore.lastRouteStore
import io.github.solrinia.scanbridge.datastore.settingsStore
import io.github.solrinia.scanbridge.datastore.shownMessagesStore
import io.github.solrinia.scanbridge.proto.LastRoute
import io.github.solrinia.scanbridge.proto.ScanBridgeSettings
import io.github.solrinia.scanbridge.db.ScanBridgeDb
import io.github.solrinia.scanbridge.db.entities.Session
import io.github.solrinia.scanbridge.proto.ShownMessages
import kotlin.uuid.Uuid
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Robolectric creates the app, and so starts Koin, for every test, while Koin and the DataStores
 * live as long as the JVM: each test starts from empty stores and stops Koin at its end.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    protected val app: Application get() = ApplicationProvider.getApplicationContext()
    protected val db: ScanBridgeDb get() = get(ScanBridgeDb::class.java)

    @Before
    fun emptyStores() = runBlocking {
        app.lastRouteStore.updateData { LastRoute.getDefaultInstance() }
        app.shownMessagesStore.updateData { ShownMessages.getDefaultInstance() }
        app.settingsStore.updateData { ScanBridgeSettings.getDefaultInstance() }
        Unit
    }

    private val scenarios = mutableListOf<ActivityScenario<*>>()

    /**
     * Launches [activity] and closes it after the test, so its view models stop working.
     */
    protected fun <A : Activity> launch(activity: Class<A>, intent: Intent? = null): ActivityScenario<A> =
        (if (intent == null) ActivityScenario.launch(activity) else ActivityScenario.launch<A>(intent)).also { scenarios += it }

    // Small pages: 1.5 x 2 inches at 75 dpi are 112 x 150 pixels
    protected val smallPages = ScanSettings(
        inputSource = InputSource.Platen,
        xResolution = 75u,
        yResolution = 75u,
        scanRegions = listOf(ScanRegion(ThreeHundredthsOfInch(600u), ThreeHundredthsOfInch(450u), ThreeHundredthsOfInch(0u), ThreeHundredthsOfInch(0u))),
        documentFormatExt = "image/jpeg",
    )

    /**
     * Starts the app at a scanning session of small pages, or [settings], with the scanner at [url].
     */
    protected fun openSession(sessionId: Uuid, url: String = StubScanner.url, settings: ScanSettings = smallPages): ActivityScenario<MainActivity> {
        runBlocking {
            db.sessionDao().insertAll(Session(sessionId, settings, ScanSettingsStateData(emptyList(), maximumSize = false), 0))
            saveLastRoute(ScanningRoute("Stand-in", url, sessionId.toString()), app)
        }
        return launch(MainActivity::class.java)
    }

    @After
    fun closeActivitiesAndStopKoin() {
        scenarios.forEach { it.close() }
        stopKoin()
    }

    /**
     * Runs the main looper, where view models work, until [condition] holds.
     */
    protected fun idleUntil(timeoutMillis: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
