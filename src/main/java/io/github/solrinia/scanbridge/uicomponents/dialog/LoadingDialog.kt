/*
 * Shows a modal progress dialog: a spinner next to a localized message in a rounded surface.
 */
package io.github.solrinia.scanbridge.uicomponents.dialog

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/**
 * A spinner with [text] that the user cannot dismiss; it goes when the caller stops showing it.
 */
@Composable
fun LoadingDialog(@StringRes text: Int) {
    // The empty onDismissRequest makes Back and outside taps do nothing.
    Dialog(onDismissRequest = {}) {
        // Takes the theme's large shape, so the corner rounding follows MaterialTheme.
        Surface(shape = androidx.compose.material3.MaterialTheme.shapes.large) {
            Row(modifier = Modifier.padding(24.dp), verticalAlignment = Alignment.CenterVertically) {
                CircularProgressIndicator()
                // The 16 dp start padding separates the text from the spinner.
                Text(stringResource(text), modifier = Modifier.padding(start = 16.dp))
            }
        }
    }
}
