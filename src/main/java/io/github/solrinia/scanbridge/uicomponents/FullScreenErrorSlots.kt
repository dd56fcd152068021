/*
 * Holds one mutable slot showing the localized copy text; its RowScope receiver means it can only
 * be called inside a Row-scoped content block.
 */
package io.github.solrinia.scanbridge.uicomponents

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.solrinia.scanbridge.R

@Suppress("ktlint:standard:function-naming")
object FullScreenErrorSlots {
  @JvmField
  var copyText:
    @Composable
    RowScope.() -> Unit =
    @Composable { Text(text = stringResource(id = R.string.copy)) }
}
