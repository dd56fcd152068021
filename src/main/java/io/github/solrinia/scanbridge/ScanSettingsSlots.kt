/*
 * Keeps the settings sheet's labels as composable lambdas created once in an object, so callers
 * get the same instances every time; each label shows one string resource as Text.
 */
package io.github.solrinia.scanbridge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

@Suppress(
    "UnusedReceiverParameter",
    "FunctionName",
    "LocalVariableName",
    "PropertyName",
    "TopLevelPropertyNaming",
)
internal object ScanSettingsSlots {
    val maximumSizeLabel: @Composable () -> Unit = @Composable { Text(text = stringResource(R.string.maximum_size)) }

    val customSizeLabel: @Composable () -> Unit = @Composable { Text(text = stringResource(R.string.custom)) }

    val defaultLabel: @Composable () -> Unit = @Composable { Text(text = stringResource(R.string.default_string)) }

    /**
     * The RowScope receiver lets this fill slots whose content runs in a row; the receiver itself
     * goes unused, as the suppression above allows.
     */
    val duplexLabel: @Composable (RowScope.() -> Unit) = @Composable { Text(text = stringResource(R.string.setting_duplex)) }

    /**
     * Centred and in the labelMedium style, unlike the other labels, which keep Text's defaults.
     */
    val copySettingsLabel: @Composable (RowScope.() -> Unit) = @Composable { Text(text = stringResource(R.string.copy_current_scanner_options_in_esclkt_format), textAlign = TextAlign.Center, style = MaterialTheme.typography.labelMedium) }
}
