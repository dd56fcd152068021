/*
 * Provides swappable icon slots for the export settings popup: one shows a PDF drawable and the
 * other an image drawable for archive export.
 */
package io.github.solrinia.scanbridge.uicomponents

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import io.github.solrinia.scanbridge.R

@Suppress("ktlint:standard:function-naming")
object ExportSettingsPopupSlots {
  @JvmField
  var exportPdfIcon: @Composable () -> Unit =
    @Composable {
      // The content description comes from string resources, so screen readers announce it in the
      // device language.
      Icon(
        painter = painterResource(id = R.drawable.baseline_picture_as_pdf_24),
        contentDescription = stringResource(id = R.string.export_pdf),
      )
    }

  @JvmField
  var exportArchiveIcon: @Composable () -> Unit =
    @Composable {
      Icon(
        painter = painterResource(id = R.drawable.baseline_image_24),
        contentDescription = stringResource(id = R.string.export_as_archive),
      )
    }
}
