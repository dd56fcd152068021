/*
 * Supplies ready-made composable slot content for the scanning screen: icons and labels for the
 * settings, save, export, scan and page-editing actions, an empty drag-handle slot, and a snackbar
 * with a dismiss button. Each slot is a lambda stored in a val of a singleton object, so it is
 * built once and callers pass the same instance every time they need it. Labels and descriptions
 * come from string resources, except the dismiss icon's literal description.
 */
package io.github.solrinia.scanbridge

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.automirrored.outlined.ArrowForward
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

object ScanningScreenSlots {
    internal val settingsIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Settings, stringResource(R.string.settings))
    }

    internal val saveToFileIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.outline_file_save_24),
            stringResource(R.string.save_to_file)
        )
    }

    internal val exportIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Share, stringResource(R.string.export))
    }

    /**
     * The receiver and Boolean parameter match the content lambda of AnimatedContent, so this can
     * be passed straight in with the cancelling flag as target state: true shows the cancelling
     * label, false the cancel label.
     */
    internal val cancelScanText: @Composable AnimatedContentScope.(Boolean) -> Unit = { targetCancelling ->
        Text(
            if (targetCancelling) {
                stringResource(R.string.cancelling_scan)
            } else {
                stringResource(R.string.cancel_scan)
            }
        )
    }

    internal val scanText: @Composable () -> Unit = {
        Text(stringResource(R.string.scan))
    }

    internal val scanIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.outline_scan_24),
            stringResource(R.string.scan)
        )
    }

    /**
     * Renders nothing, so whichever slot receives it shows no drag handle.
     */
    internal val noDragHandle: @Composable () -> Unit = {
    }

    /**
     * Also used as the content of the snackbar's dismiss button below.
     */
    internal val dismissIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Close, "Dismiss")
    }

    /**
     * The signature matches SnackbarHost's snackbar slot. The action is always this dismiss
     * button, whose click ends the pending snackbar as dismissed; the test tag lets UI tests find
     * it.
     */
    internal val snackbar: @Composable (SnackbarData) -> Unit = { data ->
        Snackbar(
            modifier = Modifier.padding(20.dp),
            action = {
                IconButton(
                    onClick = { data.dismiss() },
                    modifier = Modifier.testTag("snackbar_dismiss"),
                    content = dismissIcon
                )
            },
            // Messages mentioning an error are shown in the error colour
            containerColor = if (data.visuals.message.contains("Error")) {
                // The match is case-sensitive: "Error: scanner offline" gets the error colour,
                // "scan error" does not.
                MaterialTheme.colorScheme.error
            } else {
                SnackbarDefaults.color
            }
        ) {
            // Only the message text is shown; any action label in the visuals is not used here.
            Text(data.visuals.message)
        }
    }

    internal val deletePageIcon: @Composable () -> Unit = {
        Icon(Icons.Outlined.Delete, stringResource(R.string.delete_current_page))
    }

    /**
     * AutoMirrored arrows flip in right-to-left layouts, so "previous" points toward the start
     * side in either direction.
     */
    internal val swapWithPreviousIcon: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Outlined.ArrowBack,
            stringResource(R.string.swap_with_previous_page)
        )
    }

    internal val cropIcon: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.outline_crop_24), stringResource(R.string.crop))
    }

    internal val swapWithNextIcon: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Outlined.ArrowForward,
            stringResource(R.string.swap_with_next_page)
        )
    }

    internal val rotateRightIcon: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.baseline_rotate_right_24), stringResource(R.string.rotate_right))
    }
}
