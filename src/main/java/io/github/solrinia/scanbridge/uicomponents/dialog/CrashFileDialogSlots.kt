/*
 * Holds the fixed content for a dialog about an existing crash log file: delete and copy labels
 * and a title. Each lambda is created once with the object, and its text is resolved from
 * resources when it is composed.
 */
package io.github.solrinia.scanbridge.uicomponents.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import io.github.solrinia.scanbridge.R

// Inline cache for ComposableLambdas without dependencies
internal object CrashFileDialogSlots {
    internal val deleteText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.confirm_crash_log_deletion))
    }

    internal val copyText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.copy))
    }

    internal val titleText: @Composable () -> Unit = {
        Text(stringResource(R.string.crash_log_file_exists))
    }
}
