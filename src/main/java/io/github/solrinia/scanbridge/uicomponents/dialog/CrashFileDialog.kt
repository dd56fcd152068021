/*
 * Shows a crash log in a modal dialog that cannot be closed by tapping outside it, with a
 * scrollable body, a Dismiss button and a copy-to-clipboard button. The caller keeps the dialog
 * shown and must remove it from composition when onDismiss runs.
 */
package io.github.solrinia.scanbridge.uicomponents.dialog

import android.content.ClipData
import android.content.ClipboardManager
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.solrinia.scanbridge.R

/**
 * The crash text is shown exactly as passed in, and onDismiss is called only from the Dismiss
 * button.
 */
@Composable
fun CrashFileDialog(crash: String, onDismiss: () -> Unit) {
    val context = LocalContext.current
    // Remembered so the scroll position of a long log survives recompositions while the dialog
    // stays open.
    val scrollState = rememberScrollState()
    // The empty onDismissRequest makes back presses and outside taps do nothing, so the user must
    // press Dismiss.
    AlertDialog(
        onDismissRequest = {},
        title = { Text("Crash Log Check") },
        text = {
            Column(modifier = Modifier.verticalScroll(scrollState)) {
                Text(
                    text = stringResource(R.string.crash_log_was_found),
                    style = MaterialTheme.typography.bodySmallEmphasized,
                    modifier = Modifier.padding(bottom = 14.dp),
                )
                // The whole crash string sits inside the scrolling column, so a long log scrolls
                // instead of being cut off.
                Text(text = crash, style = MaterialTheme.typography.bodySmall)
            }
        },
        confirmButton = {
            TextButton(
                onClick = { onDismiss() },
            ) { Text("Dismiss") }
        },
        dismissButton = {
            TextButton(
                onClick = {
                    val clipboardManager =
                        context.getSystemService(ClipboardManager::class.java)

                    val clipData = ClipData.newPlainText("Crash log", crash)
                    clipboardManager.setPrimaryClip(clipData)
                },
            ) {
                // Copying leaves the dialog open. The second argument is the content description
                // that accessibility services read for this icon-only button.
                Icon(Icons.Filled.ContentCopy, "Copy crash log to clipboard")
            }
        },
    )
}
