package io.github.solrinia.scanbridge.uicomponents.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import io.github.solrinia.scanbridge.R

// Inline cache for ComposableLambdas without dependencies
internal object `ComposableSingletons$CrashFileDialogKt` {
    /**
     * The RowScope receiver makes this fit a slot laid out as a row. The text is read on each
     * composition, not once when the object loads.
     */
    internal val `lambda$_335098192`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.confirm_crash_log_deletion))
    }

    internal val `lambda$1823985902`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.copy))
    }

    internal val `lambda$95746569`: @Composable () -> Unit = {
        Text(stringResource(R.string.crash_log_file_exists))
    }
}
