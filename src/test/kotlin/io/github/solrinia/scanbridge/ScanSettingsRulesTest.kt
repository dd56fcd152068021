/*
 * Checks the scan settings sheet's rules through ScanSettingsComposableStateHolder, without any
 * screen. Each holder reads and writes a plain MutableStateFlow through the update lambda given to
 * it, so the tests can read the settings right after each call. One test checks that duplex is
 * offered only with a duplex feeder. The other checks that a custom size beyond the input limits
 * is refused and a valid one becomes a scan region.
 */
package io.github.solrinia.scanbridge

import io.github.solrinia.esclkt.Adf
import io.github.solrinia.esclkt.InputSource
import io.github.solrinia.esclkt.InputSourceCaps
import io.github.solrinia.esclkt.Platen
import io.github.solrinia.esclkt.ScanRegion
import io.github.solrinia.esclkt.ScanSettings
import io.github.solrinia.esclkt.ScannerCapabilities
import io.github.solrinia.esclkt.ThreeHundredthsOfInch
import io.github.solrinia.scanbridge.data.ui.NumberValidationResult
import io.github.solrinia.scanbridge.data.ui.ScanSettingsComposableStateHolder
import io.github.solrinia.scanbridge.data.ui.ScanSettingsStateData
import io.github.solrinia.scanbridge.services.AndroidLocaleProvider
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ScanSettingsRulesTest : AppTest() {
    // A4 at most: 2480 x 3508 three-hundredths of an inch
    private val caps = InputSourceCaps(ThreeHundredthsOfInch(16u), ThreeHundredthsOfInch(2480u), ThreeHundredthsOfInch(16u), ThreeHundredthsOfInch(3508u))

    /**
     * The unconfined scope runs the holder's collectors on the calling thread. The update lambda
     * applies each change straight to the flow, so effects are visible right after each setter
     * returns. The last lambda does nothing.
     */
    private fun holder(capabilities: ScannerCapabilities, settings: MutableStateFlow<ScanSettings>) = ScanSettingsComposableStateHolder(
        capabilities, settings, ScanSettingsStateData(emptyList(), maximumSize = false), AndroidLocaleProvider(), app,
        CoroutineScope(Dispatchers.Unconfined), { transform -> settings.value = transform(settings.value) }, {},
    )

    @Test
    fun duplexIsOfferedOnlyWithADuplexFeeder() {
        val settings = MutableStateFlow(ScanSettings(inputSource = InputSource.Platen))
        // A feeder with a second caps argument supports duplex, but the current source is the
        // platen, so duplex is not offered until the feeder is chosen.
        val duplexScanner = holder(ScannerCapabilities("2.6", platen = Platen(caps), adf = Adf(caps, caps)), settings)
        assertFalse(duplexScanner.duplexCurrentlyAvailable.value)
        duplexScanner.setInputSource(InputSource.Feeder)
        assertTrue(duplexScanner.duplexCurrentlyAvailable.value)

        // A feeder with one caps argument gives no duplex even when it is the current source.
        val simplexScanner = holder(ScannerCapabilities("2.6", platen = Platen(caps), adf = Adf(caps)), MutableStateFlow(ScanSettings(inputSource = InputSource.Feeder)))
        assertFalse(simplexScanner.duplexCurrentlyAvailable.value)
    }

    @Test
    fun customSizeOutsideTheInputSourceRangeIsRefused() = runBlocking {
        // The UK locale makes a dot the decimal mark for the text fields.
        Locale.setDefault(Locale.UK)
        try {
            val settings = MutableStateFlow(ScanSettings(inputSource = InputSource.Platen))
            val holder = holder(ScannerCapabilities("2.6", platen = Platen(caps)), settings)
            holder.setCustomMenuEnabled(true)
            holder.setCustomWidthTextFieldContent("100")
            holder.setCustomHeightTextFieldContent("400")
            // 400 mm is above the 3508 limit, and 3508 / 300 × 25.4 ≈ 297.01 mm is reported as the
            // maximum.
            val refused = holder.heightValidationResult.first() as NumberValidationResult.OutOfRange
            assertEquals(297.01, refused.max, 0.01)
            // While the height is refused, no region is written into the settings.
            assertEquals(null, settings.value.scanRegions)

            holder.setCustomHeightTextFieldContent("200")
            // 200 mm is 2362.2 three-hundredths and 100 mm is 1181.1; both lose their fraction.
            // Height comes first and width second, with zero offsets.
            val region = ScanRegion(ThreeHundredthsOfInch(2362u), ThreeHundredthsOfInch(1181u), ThreeHundredthsOfInch(0u), ThreeHundredthsOfInch(0u))
            assertEquals(listOf(region), settings.value.scanRegions)
        } finally {
            Locale.setDefault(Locale.US)
        }
    }
}
