/*
 * Asks the user to confirm leaving setup while it is not yet complete. The confirm button runs
 * onConfirmed; the dismiss button and any dismiss request, such as back or an outside tap, run
 * onDismiss. The dialog holds no visibility state, so the caller must stop composing it from these
 * callbacks for it to close.
 */
package io.github.solrinia.scanbridge.uicomponents.dialog

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import io.github.solrinia.scanbridge.R

@Composable
fun ConfirmCloseDialog(onDismiss: () -> Unit, onConfirmed: () -> Unit) {
  AlertDialog(
    onDismissRequest = {
      onDismiss()
    },
    icon = {
      Icon(Icons.Outlined.Warning, contentDescription = stringResource(R.string.warning_icon))
    },
    title = {
      Text(text = stringResource(R.string.do_you_really_want_to_leave_setup))
    },
    text = {
      Text(text = stringResource(R.string.not_everything_is_ready_yet))
    },
    confirmButton = {
      TextButton(
        onClick = {
          onConfirmed()
        },
        modifier = Modifier.testTag("leave_diag_button"),
      ) {
        // Only this button carries a test tag, so UI tests can find the leave action.
        Text(stringResource(R.string.yes_leave))
      }
    },
    dismissButton = {
      TextButton(
        onClick = {
          onDismiss()
        },
      ) {
        // Uses the same callback as onDismissRequest, so the caller cannot tell choosing to stay
        // apart from dismissing.
        Text(stringResource(R.string.no_stay))
      }
    },
  )
}
