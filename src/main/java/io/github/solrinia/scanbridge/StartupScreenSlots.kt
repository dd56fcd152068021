/*
 * Holds a reusable composable lambda for an icon slot that draws the filled Create icon.
 */
package io.github.solrinia.scanbridge

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Create
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Suppress(
    "UnusedReceiverParameter",
    "FunctionName",
    "LocalVariableName",
    "PropertyName",
    "TopLevelPropertyNaming",
)
internal object StartupScreenSlots {
    /**
     * The contentDescription comes from a string resource, so screen readers announce it and it
     * follows the app's locale.
     */
    val addCustomScannerIcon: @Composable () -> Unit = @Composable { Icon(imageVector = Icons.Filled.Create, contentDescription = stringResource(R.string.custom_scanner_desc)) }
}
