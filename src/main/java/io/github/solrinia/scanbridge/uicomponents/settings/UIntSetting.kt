/*
 * Renders an editable unsigned-integer setting as a labelled numeric text field with a help button
 * beside it. The field starts with the placeholder text, and a one-time effect then loads the
 * stored value on the IO dispatcher and shows it. Edits are kept as raw text, and only text that
 * parses to a UInt within min..max reaches the change callback. UIntSetting forwards to the base,
 * using the default as placeholder and the full UInt range unless narrowed.
 */
package io.github.solrinia.scanbridge.uicomponents.settings

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun UIntSettingBase(
    initialTimeout: suspend () -> UInt,
    settingName: String,
    placeholder: String,
    @StringRes
    help: Int,
    onHelpRequested: (helpMessage: Int) -> Unit,
    changeSetting: (UInt) -> Unit,
    min: UInt,
    max: UInt,
) {
    // Holds raw text rather than a number, so partial or invalid input stays visible while the
    // user types.
    val timeoutValue = remember { mutableStateOf(placeholder) }
    // Keyed on Unit, so the load runs once per entry into composition, and its result overwrites
    // anything typed before it finished.
    LaunchedEffect(Unit) {
        val timeout = withContext(Dispatchers.IO) { initialTimeout() }
        timeoutValue.value = timeout.toString()
    }

    ConstraintLayout(modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp)) {
        val (textField, helpButton) = createRefs()

        OutlinedTextField(
            value = timeoutValue.value,
            onValueChange = { newValue ->
                timeoutValue.value = newValue
                // Only valid numbers inside the allowed range are applied
                val parsed = newValue.toUIntOrNull()
                if (parsed != null && parsed in min..max) {
                    // Example: with min 1u and max 60u, "30" calls changeSetting(30u), while "0",
                    // "" and "abc" are only displayed.
                    changeSetting(parsed)
                }
            },
            modifier = Modifier
                .constrainAs(textField) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .padding(end = 0.dp),
            label = { Text(settingName) },
            placeholder = { Text(placeholder) },
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
            singleLine = true,
        )

        // Both children are pinned to the parent's top, with the field at the start edge and this
        // box at the end edge.
        Box(
            modifier = Modifier.constrainAs(helpButton) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            },
            contentAlignment = Alignment.TopStart,
        ) {
            // Hands the help string resource id back to the caller rather than showing it here.
            MoreInformationButton(
                onClick = { onHelpRequested(help) },
            )
        }
    }
}

@Composable
fun UIntSetting(
    initialTimeout: suspend () -> UInt,
    default: UInt,
    settingName: String,
    @StringRes
    help: Int,
    onHelpRequested: (helpMessage: Int) -> Unit,
    setSetting: (UInt) -> Unit,
    min: UInt = 0u,
    max: UInt = UInt.MAX_VALUE,
) {
    // The default becomes the placeholder text, shown both before loading finishes and as the
    // field's hint.
    UIntSettingBase(initialTimeout, settingName, default.toString(), help, onHelpRequested, setSetting, min, max)
}
