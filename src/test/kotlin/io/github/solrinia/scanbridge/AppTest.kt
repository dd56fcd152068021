package io.github.solrinia.scanbridge

import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric creates the app, and so starts Koin, for every test; Koin is global, so each test stops it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @After
    fun stopKoinAfterTest() {
        stopKoin()
    }
}
