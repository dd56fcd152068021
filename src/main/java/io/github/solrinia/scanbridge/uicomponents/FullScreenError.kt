/*
 * Renders an ErrorDescription as a centred column: an icon, an optional title from a string
 * resource, optional raw text, and a button that copies the raw text to the clipboard. Each
 * optional part is left out when it is null.
 */
package io.github.solrinia.scanbridge.uicomponents

import android.content.ClipData
import android.content.ClipboardManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.github.solrinia.scanbridge.R
import io.github.solrinia.scanbridge.data.ui.ErrorDescription

/**
 * Fills the screen with [error]; its text can be copied for a bug report.
 */
@Composable
fun FullScreenError(error: ErrorDescription, modifier: Modifier = Modifier) {
    // The context is read during composition because LocalContext cannot be read inside the click
    // lambda.
    val context = LocalContext.current
    Column(
        modifier = modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null icon falls back to outline_error_24. The null content description leaves the icon
        // to screen readers as decoration.
        Icon(painterResource(error.icon ?: R.drawable.outline_error_24), null, Modifier.size(64.dp), tint = MaterialTheme.colorScheme.error)
        // pretext is a string resource id and is resolved here; text below is shown as given.
        error.pretext?.let { Text(stringResource(it), style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center) }
        error.text?.let { Text(it, modifier = Modifier.padding(vertical = 12.dp), style = MaterialTheme.typography.bodySmall) }
        // When text is null, the copy puts an empty string on the clipboard under the label
        // "Error".
        Button(
            onClick = {
                context.getSystemService(ClipboardManager::class.java)
                    .setPrimaryClip(ClipData.newPlainText("Error", error.text.orEmpty()))
            },
            content = FullScreenErrorSlots.copyText,
        )
    }
}
