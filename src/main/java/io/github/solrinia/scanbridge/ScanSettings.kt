package io.github.solrinia.scanbridge

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.InputChip
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.material3.ToggleButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.github.solrinia.esclkt.DiscreteResolution
import io.github.solrinia.esclkt.SupportedResolutions
import io.github.solrinia.esclkt.equalsLength
import io.github.solrinia.scanbridge.data.ui.NumberValidationResult
import io.github.solrinia.scanbridge.data.ui.ScanSettingsComposableStateHolder
import io.github.solrinia.scanbridge.data.ui.ScanSettingsLengthUnit
import io.github.solrinia.scanbridge.uicomponents.SizeBasedConditionalView
import io.github.solrinia.scanbridge.uicomponents.ValidatedDimensionsTextEdit
import io.github.solrinia.scanbridge.util.localizedString
import io.github.solrinia.scanbridge.util.toReadableString
import timber.log.Timber

private const val TAG = "ScanSettings"

/**
 * Composable view for the scan settings page.
 *
 * Presents:
 * - Segmented buttons for the available input sources and a duplex toggle (enabled when duplex is currently available)
 * - Resolution chooser ([ResolutionSettingButtonRowVersion] or [ResolutionSettingCardVersion], chosen by available size)
 * - Intent and color-mode selection cards
 * - Scan region card: preset paper-size chips, a "Maximum" chip, and a custom dimension
 *   text-field pair (revealed when the custom chip is selected)
 * - Button that copies the current settings to the clipboard
 *
 * State is driven by the sub-objects of [ScanSettingsComposableStateHolder]; all callbacks
 * route back into the holder.
 *
 * @param modifier Modifier applied to the root Column.
 * @param scanSettingsStateHolder The [ScanSettingsComposableStateHolder] that owns all settings state.
 */
@Composable
fun ScanSettingsUI(
    modifier: Modifier,
    scanSettingsStateHolder: ScanSettingsComposableStateHolder,
) {
    val context = LocalContext.current

    val uiState by scanSettingsStateHolder.uiState.collectAsState()
    val currentResolution by scanSettingsStateHolder.currentResolution.collectAsState()
    val currentScanRegion by scanSettingsStateHolder.currentScanRegion.collectAsState()
    val duplexAvailable by scanSettingsStateHolder.duplexCurrentlyAvailable.collectAsState()
    val currentColorMode by scanSettingsStateHolder.currentColorMode.collectAsState()
    val inputSourceOptions by scanSettingsStateHolder.inputSourceOptions.collectAsState()
    val supportedScanResolutions by scanSettingsStateHolder.supportedScanResolutions.collectAsState()

    val intentOptions by scanSettingsStateHolder.intentOptions.collectAsState()
    val supportedColorModes by scanSettingsStateHolder.supportedColorModes.collectAsState()

    // These flows need an initial value. Until their first emission, both fields report
    // NotANumber.
    val widthValidationResult by scanSettingsStateHolder.widthValidationResult.collectAsState(NumberValidationResult.NotANumber)
    val heightValidationResult by scanSettingsStateHolder.heightValidationResult.collectAsState(NumberValidationResult.NotANumber)

    // The labels show millimetres until the unit flow emits its first value.
    val lengthUnit by scanSettingsStateHolder.lengthUnit.collectAsState(ScanSettingsLengthUnit.MILLIMETER)

    val unitLabel =
        when (lengthUnit) {
            ScanSettingsLengthUnit.INCH -> stringResource(R.string.inches)
            ScanSettingsLengthUnit.MILLIMETER -> stringResource(R.string.millimeter_unit_abbreviation)
        }

    // Use ScanSettings to make UI depend on current settings
    val settings by scanSettingsStateHolder.scanSettings.collectAsState()

    // The scroll state is remembered so the scroll position survives recomposition when settings
    // change.
    val scrollState = rememberScrollState()

    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(10.dp)
                .testTag("scsetcolumn")
                .verticalScroll(scrollState),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.input_source))

        // FlowRow lets the input-source buttons and the duplex toggle wrap onto separate lines on
        // narrow screens. The spacing applies in both directions.
        FlowRow(modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp, alignment = Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.spacedBy(10.dp, alignment = Alignment.CenterVertically)) {
            SingleChoiceSegmentedButtonRow {
                inputSourceOptions.forEachIndexed { index, s ->
                    SegmentedButton(
                        selected = settings.inputSource == s,
                        onClick = { scanSettingsStateHolder.setInputSource(s) },
                        shape = SegmentedButtonDefaults.itemShape(index, inputSourceOptions.size),
                    ) {
                        Text(s.toReadableString(context))
                    }
                }
            }
            // A null duplex value counts as unchecked. When duplex becomes unavailable, the toggle
            // is disabled, but the stored value is left as it is.
            ToggleButton(
                checked = settings.duplex == true,
                onCheckedChange = { scanSettingsStateHolder.setDuplex(it) },
                enabled = duplexAvailable,
                content = ScanSettingsSlots.duplexLabel,
            )
        }

        // This flag is set by SizeBasedConditionalView's trailing callback. Its only effect is the
        // top padding of the intent card below.
        var setRowAboveSetToIntent by remember { mutableStateOf(false) }

        SizeBasedConditionalView(
            modifier = Modifier,
            smallSizeBase = {
                ResolutionSettingButtonRowVersion(
                    supportedScanResolutions,
                    currentResolution,
                ) { x, y -> scanSettingsStateHolder.setResolution(x, y) }
            },
            largeSizeBase = {
                ResolutionSettingCardVersion(
                    supportedScanResolutions,
                    currentResolution,
                ) { x, y -> scanSettingsStateHolder.setResolution(x, y) }
            },
            { setRowAboveSetToIntent = it },
        )

        // The intent card reads settings.intent, while the color-mode card reads the separate
        // currentColorMode flow. Each card therefore follows a different source.
        SelectionCardWithDefault(
            stringResource(R.string.intent),
            intentOptions,
            { scanSettingsStateHolder.setIntent(it) },
            { asString() },
            settings.intent,
            setRowAboveSetToIntent,
        )

        // An empty supportedColorModes list still renders the card, with only the Default chip.
        SelectionCardWithDefault(
            stringResource(R.string.color_mode),
            supportedColorModes,
            { scanSettingsStateHolder.setColorMode(it) },
            { localizedString(context) },
            currentColorMode,
        )

        OutlinedCard(
            modifier = Modifier.fillMaxWidth().padding(top = 15.dp, bottom = 15.dp, start = 20.dp, end = 20.dp),
        ) {
            Column(modifier = Modifier.padding(20.dp), horizontalAlignment = Alignment.Start) {
                Text(
                    stringResource(R.string.scan_region),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                )
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                ) {
                    // A preset counts as selected only when neither custom nor maximum mode is on
                    // and both sides of the current region match it through equalsLength. Without
                    // the mode checks, a preset that happens to equal the maximum size would light
                    // up next to the Maximum chip. A null region selects no preset.
                    uiState.paperFormats.forEach { pf ->
                        val isSelected =
                            !uiState.customMenuEnabled &&
                                !uiState.maximumSize &&
                                currentScanRegion?.let { region ->
                                    region.width.equalsLength(pf.width) && region.height.equalsLength(pf.height)
                                } ?: false

                        // The custom menu is switched off before the region is set, so the width
                        // and height fields stop driving the region once a preset is picked.
                        InputChip(
                            selected = isSelected,
                            onClick = {
                                scanSettingsStateHolder.setCustomMenuEnabled(false)
                                scanSettingsStateHolder.setRegionDimension(pf.width, pf.height)
                                Timber.tag(TAG).d("New region state: ${settings.scanRegions}")
                            },
                            label = { Text(pf.name) },
                        )
                    }

                    // Maximum is shown as selected only while the custom menu is off, so exactly
                    // one of Maximum and Custom is highlighted.
                    InputChip(
                        selected = uiState.maximumSize && !uiState.customMenuEnabled,
                        onClick = {
                            scanSettingsStateHolder.setCustomMenuEnabled(false)
                            scanSettingsStateHolder.selectMaxRegion()
                        },
                        label = ScanSettingsSlots.maximumSizeLabel,
                    )

                    // This chip only opens the custom menu and does not change the region itself.
                    // The region then follows the width and height text fields.
                    InputChip(
                        selected = uiState.customMenuEnabled,
                        onClick = { scanSettingsStateHolder.setCustomMenuEnabled(true) },
                        label = ScanSettingsSlots.customSizeLabel,
                    )
                }

                // The width and height fields are composed only while the custom menu is enabled.
                // Hiding them does not clear their text in uiState.
                AnimatedVisibility(visible = uiState.customMenuEnabled) {
                    Row(
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The field shows the raw text kept in uiState, not the parsed region.
                        // Invalid input therefore stays visible next to its validation error
                        // instead of being replaced.
                        ValidatedDimensionsTextEdit(
                            text = uiState.widthString,
                            context = context,
                            modifier = Modifier.weight(1f).padding(end = 10.dp),
                            label = stringResource(R.string.width_in_unit, unitLabel),
                            updateContent = { scanSettingsStateHolder.setCustomWidthTextFieldContent(it) },
                            validationResult = widthValidationResult,
                        )
                        ValidatedDimensionsTextEdit(
                            text = uiState.heightString,
                            context = context,
                            modifier = Modifier.weight(1f).padding(start = 10.dp),
                            label = stringResource(R.string.height_in_unit, unitLabel),
                            updateContent = { scanSettingsStateHolder.setCustomHeightTextFieldContent(it) },
                            validationResult = heightValidationResult,
                        )
                    }
                }
            }
        }

        Button(
            { scanSettingsStateHolder.copySettingsToClipboard() },
            modifier =
                Modifier
                    .padding(horizontal = 15.dp)
                    .testTag("copyesclkt"),
            content = ScanSettingsSlots.copySettingsLabel,
        )
    }
}

/**
 * Generic chip row for choosing from a list of nullable options (single selection).
 *
 * Renders an [InputChip] per [options] entry plus a trailing "unset" chip, using
 * [stringify] to obtain the display label and [onSet] to dispatch the selection.
 *
 * @param title Section heading text.
 * @param options List of available options of type [T].
 * @param onSet Called when the user selects an option; receives `null` for the "unset" chip.
 * @param stringify Maps an option of type [T] to its display string.
 * @param value Currently selected value, or `null` if none.
 * @param isSmallRowAbove When true, increases top padding to account for a row above.
 */
@Composable
private fun <T> SelectionCardWithDefault(
    title: String,
    options: List<T>,
    onSet: (value: T?) -> Unit,
    stringify: T.() -> String,
    value: T?,
    isSmallRowAbove: Boolean = false,
) {
    // The top padding doubles to 30 dp when isSmallRowAbove is true. The bottom and side padding
    // stay fixed.
    OutlinedCard(
        modifier =
            Modifier.fillMaxWidth().padding(
                top = if (isSmallRowAbove) 30.dp else 15.dp,
                bottom = 15.dp,
                start = 20.dp,
                end = 20.dp,
            ),
    ) {
        Column(modifier = Modifier.padding(20.dp), horizontalAlignment = Alignment.Start) {
            Text(title, modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                options.forEach { option ->
                    val label = option.stringify()
                    // Selection uses ==, so a current value that is not in options leaves only the
                    // Default chip, or no chip, marked.
                    InputChip(selected = value == option, onClick = { onSet(option) }, label = { Text(label) })
                }

                // This trailing chip is selected whenever the value is null. Clicking it passes
                // null to onSet, which clears the choice.
                InputChip(selected = value == null, onClick = { onSet(null) }, label = ScanSettingsSlots.defaultLabel) // Default
            }
        }
    }
}

/**
 * Resolution-picker implemented as a `SingleChoiceSegmentedButtonRow`.
 *
 * Each discrete resolution is shown as "XxY" (e.g. "300x600"); equal
 * X and Y values are collapsed to a single number.
 *
 * @param supportedResolutions Available [SupportedResolutions] reported by the scanner.
 * @param currentResolution Currently selected [DiscreteResolution], used for the selected state.
 * @param setSelectedResolution Invoked with the new X/Y DPI values when the user picks a resolution.
 */
@Composable
private fun ResolutionSettingButtonRowVersion(
    supportedResolutions: SupportedResolutions,
    currentResolution: DiscreteResolution,
    setSelectedResolution: (x: UInt, y: UInt) -> Unit,
) {
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.resolution_dpi))
        SingleChoiceSegmentedButtonRow() {
            // An empty discreteResolutions list renders the heading with an empty button row.
            supportedResolutions.discreteResolutions.forEachIndexed { index, discreteResolution ->
                SegmentedButton(
                    selected = currentResolution == discreteResolution,
                    onClick = { setSelectedResolution(discreteResolution.xResolution, discreteResolution.yResolution) },
                    shape = SegmentedButtonDefaults.itemShape(index, supportedResolutions.discreteResolutions.size),
                ) {
                    // Equal axes collapse to one number: 300 by 300 shows "300", while 300 by 600
                    // shows "300x600".
                    if (discreteResolution.xResolution == discreteResolution.yResolution) {
                        Text(discreteResolution.xResolution.toString())
                    } else {
                        Text("${discreteResolution.xResolution}x${discreteResolution.yResolution}")
                    }
                }
            }
        }
    }
}

/**
 * Resolution-picker implemented as an [OutlinedCard] of [InputChip] entries.
 *
 * Alternative to [ResolutionSettingButtonRowVersion].
 *
 * @param supportedResolutions Available [SupportedResolutions] reported by the scanner.
 * @param currentResolution Currently selected [DiscreteResolution], used for the selected state.
 * @param setSelectedResolution Invoked with the new X/Y DPI values when the user picks a resolution.
 */
@Composable
private fun ResolutionSettingCardVersion(
    supportedResolutions: SupportedResolutions,
    currentResolution: DiscreteResolution,
    setSelectedResolution: (x: UInt, y: UInt) -> Unit,
) {
    OutlinedCard(
        modifier =
            Modifier.fillMaxWidth().padding(top = 30.dp, bottom = 15.dp, start = 20.dp, end = 20.dp),
    ) {
        Column(modifier = Modifier.padding(20.dp), horizontalAlignment = Alignment.Start) {
            Text(stringResource(R.string.resolution_dpi), modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                supportedResolutions.discreteResolutions.forEach { discreteResolution ->
                    val label =
                        if (discreteResolution.xResolution == discreteResolution.yResolution) {
                            discreteResolution.xResolution.toString()
                        } else {
                            "${discreteResolution.xResolution}x${discreteResolution.yResolution}"
                        }
                    val selected = currentResolution == discreteResolution
                    InputChip(
                        selected = selected,
                        onClick = { setSelectedResolution(discreteResolution.xResolution, discreteResolution.yResolution) },
                        label = { Text(label) },
                    )
                }
            }
        }
    }
}
