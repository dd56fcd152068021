/*
 * Supplies two Compose pieces for settings screens: an info icon held as a lambda value, and an
 * icon button that passes taps to the caller's callback.
 */
package io.github.solrinia.scanbridge.uicomponents.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.solrinia.scanbridge.R

/**
 * Stored as a composable lambda so it can be handed to slot parameters that expect icon content.
 */
val MoreInformationButtonIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Outlined.Info,
        contentDescription = stringResource(R.string.auto_cleanup_info_desc),
    )
}

@Composable
fun MoreInformationButton(onClick: () -> Unit) {
  // Shows the vertical three-dot icon, with its content description given as a literal string
  // instead of a resource.
  IconButton(onClick = { onClick() }) { Icon(Icons.Filled.MoreVert, "More information") }
}
