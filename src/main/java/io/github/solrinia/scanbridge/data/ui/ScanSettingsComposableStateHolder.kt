/*
 * Holds the state of the scan settings sheet for one scanner. Session settings arrive as a state
 * flow, and every read-only view is derived from it; setters never change settings here but send a
 * transform through updateSettings. UI-only state (typed sizes, custom menu, maximum flag) lives
 * in a local flow whose every new value is also reported through updateUiState. A coroutine keeps
 * the region at the chosen source's maximum while maximum is selected, and typed sizes are checked
 * against the source's limits in the locale's unit.
 */
package io.github.solrinia.scanbridge.data.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import io.github.solrinia.esclkt.DiscreteResolution
import io.github.solrinia.esclkt.EnumOrRaw
import io.github.solrinia.esclkt.ColorMode
import io.github.solrinia.esclkt.InputSource
import io.github.solrinia.esclkt.InputSourceCaps
import io.github.solrinia.esclkt.Inches
import io.github.solrinia.esclkt.LengthUnit
import io.github.solrinia.esclkt.ScanIntent
import io.github.solrinia.esclkt.ScanRegion
import io.github.solrinia.esclkt.ScanSettings
import io.github.solrinia.esclkt.ScannerCapabilities
import io.github.solrinia.esclkt.SupportedResolutions
import io.github.solrinia.esclkt.ThreeHundredthsOfInch
import io.github.solrinia.esclkt.millimeters
import io.github.solrinia.scanbridge.data.model.StatelessImmutableScanRegion
import io.github.solrinia.scanbridge.services.LocaleProvider
import io.github.solrinia.scanbridge.util.ScanSettingsJson
import io.github.solrinia.scanbridge.util.toDoubleLocalized
import java.text.ParseException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Candidate paper sizes; initialUiState keeps only those that fit the selected source.
 */
private val PAPER_FORMATS = listOf(
    PaperFormat("A4", 210.0.millimeters(), 297.0.millimeters()),
    PaperFormat("A5", 148.0.millimeters(), 210.0.millimeters()),
    PaperFormat("Letter", Inches(8.5).toMillimeters(), Inches(11.0).toMillimeters()),
    PaperFormat("Legal", Inches(8.5).toMillimeters(), Inches(14.0).toMillimeters()),
)

// Countries whose locale measures in inches
private val INCH_COUNTRIES = setOf("US", "LR", "MM")

/**
 * The caps of the input source [settings] select: the feeder's duplex caps when duplex is on and
 * it has them, else its simplex caps, else the platen's.
 */
fun ScannerCapabilities.capsFor(settings: ScanSettings): InputSourceCaps? = when (settings.inputSource) {
    // Example: Feeder with duplex on but no duplex caps falls back to simplex caps; if the chosen
    // source has no caps at all, platen caps are used, then feeder simplex caps, else null.
    InputSource.Feeder -> (if (settings.duplex == true) adf?.duplexInputCaps else null) ?: adf?.simplexInputCaps
    else -> platen?.inputSourceCaps
} ?: platen?.inputSourceCaps ?: adf?.simplexInputCaps

fun maxRegion(caps: InputSourceCaps): ScanRegion = StatelessImmutableScanRegion("max", "max", "0", "0").toESCLScanRegion(caps)

/**
 * The state of the scan settings sheet. [scanSettings] follows the session; every change goes
 * through [updateSettings], and the sheet's own state through [updateUiState].
 */
class ScanSettingsComposableStateHolder(
    private val capabilities: ScannerCapabilities,
    val scanSettings: StateFlow<ScanSettings>,
    initialUiState: ScanSettingsStateData,
    localeProvider: LocaleProvider,
    private val context: Context,
    scope: CoroutineScope,
    private val updateSettings: ((ScanSettings) -> ScanSettings) -> Unit,
    private val updateUiState: (ScanSettingsStateData) -> Unit,
) {
    // Written only through setUiState, so every change is also reported outward.
    private val _uiState = MutableStateFlow(initialUiState)
    val uiState: StateFlow<ScanSettingsStateData> = _uiState.asStateFlow()

    // Eagerly started and seeded from the current settings, so .value is correct immediately,
    // before any collector exists.
    private fun <T> derived(scope: CoroutineScope, transform: (ScanSettings) -> T): StateFlow<T> =
        scanSettings.map(transform).stateIn(scope, SharingStarted.Eagerly, transform(scanSettings.value))

    private fun caps(settings: ScanSettings) = capabilities.capsFor(settings)

    // A fixed list with platen first and feeder second, each only if the scanner has it.
    val inputSourceOptions: StateFlow<List<InputSource>> =
        MutableStateFlow(listOfNotNull(capabilities.platen?.let { InputSource.Platen }, capabilities.adf?.let { InputSource.Feeder }))
    // Duplex is offered only for the feeder and only when the feeder reports duplex caps.
    val duplexCurrentlyAvailable: StateFlow<Boolean> =
        derived(scope) { it.inputSource == InputSource.Feeder && capabilities.adf?.duplexInputCaps != null }
    // Union of discrete resolutions over all profiles of the current caps, with duplicates
    // removed; empty when there are no caps.
    val supportedScanResolutions: StateFlow<SupportedResolutions> = derived(scope) { settings ->
        SupportedResolutions(caps(settings)?.settingProfiles.orEmpty().flatMap { it.supportedResolutions.discreteResolutions }.distinct())
    }
    // A missing resolution shows as 0.
    val currentResolution: StateFlow<DiscreteResolution> = derived(scope) { DiscreteResolution(it.xResolution ?: 0u, it.yResolution ?: 0u) }
    val intentOptions: StateFlow<List<EnumOrRaw<ScanIntent>>> = derived(scope) { caps(it)?.supportedIntents.orEmpty() }
    val supportedColorModes: StateFlow<List<EnumOrRaw<ColorMode>>> =
        derived(scope) { settings -> caps(settings)?.settingProfiles.orEmpty().flatMap { it.colorModes }.distinct() }
    val currentColorMode: StateFlow<EnumOrRaw<ColorMode>?> = derived(scope) { it.colorMode }
    // Only the first region is exposed and edited.
    val currentScanRegion: StateFlow<ScanRegion?> = derived(scope) { it.scanRegions?.firstOrNull() }

    val lengthUnit: Flow<ScanSettingsLengthUnit> =
        localeProvider.locale.map { if (it.country in INCH_COUNTRIES) ScanSettingsLengthUnit.INCH else ScanSettingsLengthUnit.MILLIMETER }
    // Eager copy so applyCustomRegion can read the unit synchronously; it is millimetres until the
    // locale emits.
    private val unit = lengthUnit.stateIn(scope, SharingStarted.Eagerly, ScanSettingsLengthUnit.MILLIMETER)

    // Recomputed whenever the typed text, the settings or the unit changes.
    val widthValidationResult: Flow<NumberValidationResult> = combine(uiState, scanSettings, lengthUnit) { ui, settings, unit ->
        validate(ui.widthString, caps(settings)?.minWidth, caps(settings)?.maxWidth, unit)
    }
    val heightValidationResult: Flow<NumberValidationResult> = combine(uiState, scanSettings, lengthUnit) { ui, settings, unit ->
        validate(ui.heightString, caps(settings)?.minHeight, caps(settings)?.maxHeight, unit)
    }

    init {
        // While "maximum" is selected, the region follows the maximum of whichever input source is chosen.
        scope.launch {
            // The maximum flag is paired with the current caps, deduplicated, then filtered to
            // true; each pair that passes sets the region to those caps' maximum, so switching
            // source while maximum is on resizes the region, and null caps change nothing.
            MaximumSizeOnFilterFlow(
                combine(MaximumSizeFlow(uiState), scanSettings) { maximum, settings -> maximum to caps(settings) }
                    .distinctUntilChanged(),
            ).collect { (_, caps) -> caps?.let { setRegion(maxRegion(it)) } }
        }
    }

    // The local flow is updated first, so updateUiState always receives the value after the
    // change.
    private fun setUiState(transform: (ScanSettingsStateData) -> ScanSettingsStateData) {
        _uiState.update(transform)
        updateUiState(_uiState.value)
    }

    private fun setRegion(region: ScanRegion) {
        // Skips writing a region that is already set, avoiding redundant settings updates.
        if (currentScanRegion.value != region) updateSettings { it.copy(scanRegions = listOf(region)) }
    }

    fun setInputSource(inputSource: InputSource) = updateSettings { it.copy(inputSource = inputSource) }

    fun setDuplex(duplex: Boolean) = updateSettings { it.copy(duplex = duplex) }

    fun setResolution(x: UInt, y: UInt) = updateSettings { it.copy(xResolution = x, yResolution = y) }

    fun setIntent(intent: EnumOrRaw<ScanIntent>?) = updateSettings { it.copy(intent = intent) }

    fun setColorMode(colorMode: EnumOrRaw<ColorMode>?) = updateSettings { it.copy(colorMode = colorMode) }

    fun setCustomMenuEnabled(enabled: Boolean) {
        // Opening the custom menu clears maximum; closing it leaves maximum unchanged; then any
        // valid typed size is applied.
        setUiState { it.copy(customMenuEnabled = enabled, maximumSize = it.maximumSize && !enabled) }
        applyCustomRegion()
    }

    fun setRegionDimension(width: LengthUnit, height: LengthUnit) {
        // Leaving maximum mode stops the init collector from overwriting this size; ScanRegion
        // takes height before width, then two zero offsets.
        setUiState { it.copy(maximumSize = false) }
        setRegion(ScanRegion(height.toThreeHundredthsOfInch(), width.toThreeHundredthsOfInch(), ThreeHundredthsOfInch(0u), ThreeHundredthsOfInch(0u)))
    }

    // Only sets the flag; the region change itself comes from the collector started in init.
    fun selectMaxRegion() = setUiState { it.copy(maximumSize = true) }

    fun setCustomWidthTextFieldContent(text: String) {
        setUiState { it.copy(widthString = text) }
        applyCustomRegion()
    }

    fun setCustomHeightTextFieldContent(text: String) {
        setUiState { it.copy(heightString = text) }
        applyCustomRegion()
    }

    fun copySettingsToClipboard() {
        // Copies the current settings as JSON text.
        context.getSystemService(ClipboardManager::class.java).setPrimaryClip(
            ClipData.newPlainText("esclkt", ScanSettingsJson.json.encodeToString(ScanSettings.serializer(), scanSettings.value)),
        )
    }

    // The typed size becomes the region only while the custom menu is open and both sides are valid.
    private fun applyCustomRegion() {
        val ui = _uiState.value
        val settings = scanSettings.value
        // Same checks as the public validation flows, but read synchronously from current values.
        val width = validate(ui.widthString, caps(settings)?.minWidth, caps(settings)?.maxWidth, unit.value)
        val height = validate(ui.heightString, caps(settings)?.minHeight, caps(settings)?.maxHeight, unit.value)
        // Example: menu open, millimetres, "210" and "297" both within the caps give a region of
        // 210 by 297 mm.
        if (ui.customMenuEnabled && width is NumberValidationResult.Success && height is NumberValidationResult.Success) {
            setRegionDimension(unit.value.lengthOf(width.value), unit.value.lengthOf(height.value))
        }
    }
}

private fun ScanSettingsLengthUnit.lengthOf(value: Double): LengthUnit = if (this == ScanSettingsLengthUnit.INCH) Inches(value) else value.millimeters()

private fun ScanSettingsLengthUnit.valueOf(length: LengthUnit): Double =
    if (this == ScanSettingsLengthUnit.INCH) length.toInches().value else length.toMillimeters().value

/**
 * Checks [text] as a length in [unit] against min..max, compared in the scanner's own unit.
 */
fun validate(text: String, min: LengthUnit?, max: LengthUnit?, unit: ScanSettingsLengthUnit): NumberValidationResult {
    // Unparsable text yields NotANumber.
    val value = try {
        text.toDoubleLocalized()
    } catch (e: ParseException) {
        return NumberValidationResult.NotANumber
    }
    // Without limits from the caps, any input is rejected as NotANumber.
    if (min == null || max == null) return NumberValidationResult.NotANumber
    // Compared in three-hundredths of an inch; e.g. 210 mm is about 8.27 in, about 2480.
    val length = unit.lengthOf(value).toThreeHundredthsOfInch().value
    // Negative values are out of range, and the bounds are reported back in the user's unit.
    return if (value < 0 || length < min.toThreeHundredthsOfInch().value || length > max.toThreeHundredthsOfInch().value) {
        NumberValidationResult.OutOfRange(unit.valueOf(min), unit.valueOf(max))
    } else {
        NumberValidationResult.Success(value)
    }
}

/**
 * Keeps the paper formats whose size in three-hundredths fits the caps' max values; with no caps
 * the list is empty. Example: Letter at 11 in (3300) fits a max height of 3508, but Legal at 14 in
 * (4200) does not.
 */
fun initialUiState(capabilities: ScannerCapabilities, settings: ScanSettings): ScanSettingsStateData {
    val caps = capabilities.capsFor(settings)
    return ScanSettingsStateData(
        PAPER_FORMATS.filter { caps != null && it.width.toThreeHundredthsOfInch().value <= caps.maxWidth.value && it.height.toThreeHundredthsOfInch().value <= caps.maxHeight.value },
    )
}
