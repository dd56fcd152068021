/*
 * Supplies replaceable icon slots for a found-scanner list item: a rounded delete icon tinted with
 * the theme's error color and an outlined edit icon tinted with surfaceTint.
 */
package io.github.solrinia.scanbridge.uicomponents

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import io.github.solrinia.scanbridge.R

object FoundScannerItemSlots {
  @JvmField
  var deleteIcon: @Composable () -> Unit =
    @Composable {
      // The tint is read from MaterialTheme at composition, so the icon follows whatever color
      // scheme encloses it.
      Icon(
        imageVector = Icons.Rounded.Delete,
        contentDescription = stringResource(R.string.delete),
        tint = MaterialTheme.colorScheme.error,
      )
    }

  @JvmField
  var editIcon: @Composable () -> Unit =
    @Composable {
      Icon(
        painter = painterResource(R.drawable.outline_edit_24),
        contentDescription = stringResource(R.string.edit_custom_scanner),
        tint = MaterialTheme.colorScheme.surfaceTint,
      )
    }
}
