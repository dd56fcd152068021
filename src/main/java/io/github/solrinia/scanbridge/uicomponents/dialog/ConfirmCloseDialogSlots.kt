/*
 * Holds the fixed content for a dialog warning that scans will be lost: two RowScope button
 * labels, a warning icon, a title and a message. Each lambda is built once as an object property,
 * so callers reuse the same instance on every recomposition. The strings are resolved from
 * resources only when the lambda is composed.
 */
package io.github.solrinia.scanbridge.uicomponents.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import io.github.solrinia.scanbridge.R

// Inline cache for ComposableLambdas without dependencies
internal object ConfirmCloseDialogSlots {
    /**
     * The RowScope receiver matches the content parameter of Material3 buttons.
     */
    internal val leaveText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.leave_text))
    }

    internal val cancelText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel_text))
    }

    /**
     * The content description comes from a string resource so accessibility services can announce
     * the icon, which is fixed at 48 dp.
     */
    internal val warningIcon: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.Warning,
            stringResource(R.string.warning_desc),
            Modifier.size(48.dp),
        )
    }

    internal val titleText: @Composable () -> Unit = {
        Text(stringResource(R.string.scans_will_be_lost_title))
    }

    internal val messageText: @Composable () -> Unit = {
        Text(stringResource(R.string.scans_will_be_lost_text))
    }
}
