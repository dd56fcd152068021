/*
 * Shows the app settings: checkboxes for debug logging, certificate checks and remembering scan
 * settings, a bounded number field for the scanning response timeout, and a version card. Settings
 * are read from the settings DataStore as Compose state. Each change is written back through
 * update, which launches an updateData that copies the stored message with the given DSL block. A
 * setting's help request opens a dialog with its explanation text until it is dismissed.
 */
package io.github.solrinia.scanbridge

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.google.protobuf.BoolValue
import com.google.protobuf.UInt32Value
import io.github.solrinia.scanbridge.datastore.settingsStore
import io.github.solrinia.scanbridge.proto.ScanBridgeSettings
import io.github.solrinia.scanbridge.proto.ScanBridgeSettingsKt
import io.github.solrinia.scanbridge.proto.copy
import io.github.solrinia.scanbridge.proto.rememberScanSettingsOrNull
import io.github.solrinia.scanbridge.proto.scanningResponseTimeoutOrNull
import io.github.solrinia.scanbridge.uicomponents.TitledCard
import io.github.solrinia.scanbridge.uicomponents.settings.CheckboxSetting
import io.github.solrinia.scanbridge.uicomponents.settings.UIntSetting
import io.github.solrinia.scanbridge.uicomponents.settings.VersionComposable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Used when no timeout is stored, and passed to the field as its default.
 */
const val DEFAULT_SCANNING_RESPONSE_TIMEOUT = 25u

/**
 * Remembering scan settings is on until the user turns it off.
 */
val ScanBridgeSettings.rememberScanSettingsEffective: Boolean get() = rememberScanSettingsOrNull?.value ?: true

/**
 * The wrapper holds an Int, which is turned back into UInt here, the reverse of the toInt used
 * when saving.
 */
val ScanBridgeSettings.scanningResponseTimeoutEffective: UInt
    get() = scanningResponseTimeoutOrNull?.value?.toUInt() ?: DEFAULT_SCANNING_RESPONSE_TIMEOUT

@Composable
fun AppSettingsScreen(innerPadding: PaddingValues) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Until the store emits, the default instance is shown, so plain booleans read false and
    // wrapper-based values fall back to their defaults.
    val settings by context.settingsStore.data.collectAsState(initial = ScanBridgeSettings.getDefaultInstance())
    // The string resource id of the help text to show; null means no dialog.
    var help by remember { mutableStateOf<Int?>(null) }
    // Each call launches its own coroutine, so the value is saved after the click returns. The
    // trailing Unit makes the lambda return Unit rather than the Job.
    val update = { block: ScanBridgeSettingsKt.Dsl.() -> Unit ->
        scope.launch { context.settingsStore.updateData { it.copy(block) } }
        Unit
    }

    Column(
        modifier = Modifier.fillMaxWidth().padding(innerPadding).verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TitledCard(stringResource(R.string.settings)) {
            CheckboxSetting(stringResource(R.string.debug_log), R.string.debug_log_explanation, settings.writeDebug, { update { writeDebug = it } }) { help = it }
            CheckboxSetting(stringResource(R.string.disable_cert_checks), R.string.disable_cert_checks_explanation, settings.disableCertChecks, { update { disableCertChecks = it } }) { help = it }
            // Stored as a BoolValue wrapper so that unset can be told apart from false, which lets
            // the effective default be on.
            CheckboxSetting(
                stringResource(R.string.remember_scan_settings),
                R.string.remember_scan_settings_explanation,
                settings.rememberScanSettingsEffective,
                { update { rememberScanSettings = BoolValue.of(it) } },
            ) { help = it }
            // The initial value is read with first() from the store itself, not from the collected
            // state, which may still be the default instance. The range is 1 to 3600, and toInt
            // keeps every such value intact.
            UIntSetting(
                initialTimeout = { context.settingsStore.data.first().scanningResponseTimeoutEffective },
                default = DEFAULT_SCANNING_RESPONSE_TIMEOUT,
                settingName = stringResource(R.string.scanning_response_timeout),
                help = R.string.scanning_response_timeout_explanation,
                onHelpRequested = { help = it },
                setSetting = { update { scanningResponseTimeout = UInt32Value.of(it.toInt()) } },
                min = 1u,
                max = 3600u,
            )
        }
        TitledCard(stringResource(R.string.about)) {
            VersionComposable()
        }
    }

    // The dialog is composed only while help holds an id; both dismissing and OK clear it.
    help?.let {
        AlertDialog(
            onDismissRequest = { help = null },
            confirmButton = { TextButton(onClick = { help = null }) { Text(stringResource(R.string.ok)) } },
            text = { Text(stringResource(it)) },
        )
    }
}
