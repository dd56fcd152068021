/*
 * Holds shared composable lambdas for lazy list rows: two section header labels and a divider.
 * Each one has a LazyItemScope receiver so it can be passed directly as an item's content, and
 * none of them reads that receiver. Both headers use the same layout: full width, a 16dp start
 * inset and the labelMedium text style.
 */
package io.github.solrinia.scanbridge

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Suppress(
    "UnusedReceiverParameter",
    "FunctionName",
    "LocalVariableName",
    "PropertyName",
    "TopLevelPropertyNaming",
)
internal object ScannerBrowserSlots {
    val discoveredScannersHeader: @Composable (LazyItemScope.() -> Unit) = @Composable {
        Text(text = stringResource(R.string.discovered_scanners), modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp), style = MaterialTheme.typography.labelMedium)
    }

    /**
     * The 10dp padding on every side keeps the divider inset from the list edges and spaced from
     * the rows next to it.
     */
    val divider: @Composable (LazyItemScope.() -> Unit) = @Composable { HorizontalDivider(modifier = Modifier.padding(horizontal = 10.dp, vertical = 10.dp)) }

    val savedScannersHeader: @Composable (LazyItemScope.() -> Unit) = @Composable { Text(text = stringResource(R.string.saved_scanners), modifier = Modifier
        .fillMaxWidth()
        .padding(start = 16.dp), style = MaterialTheme.typography.labelMedium) }
}
