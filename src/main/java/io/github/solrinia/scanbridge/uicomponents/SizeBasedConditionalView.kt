package io.github.solrinia.scanbridge.uicomponents

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shows [smallSizeBase] when narrower than 600 dp, else [largeSizeBase], and tells
 * [onSmallSizeShown] which one it shows.
 */
@Composable
fun SizeBasedConditionalView(
    modifier: Modifier,
    smallSizeBase: @Composable () -> Unit,
    largeSizeBase: @Composable () -> Unit,
    onSmallSizeShown: (Boolean) -> Unit,
) {
    BoxWithConstraints(modifier) {
        val small = maxWidth < 600.dp
        LaunchedEffect(small) { onSmallSizeShown(small) }
        if (small) smallSizeBase() else largeSizeBase()
    }
}
