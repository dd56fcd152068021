/*
 * Shows one list row per scanner: its name as the headline, its address below, and the whole row
 * clickable. The delete and edit buttons appear only when their callbacks are non-null, in that
 * order, so leaving both null gives a plain row.
 */
package io.github.solrinia.scanbridge.uicomponents

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * One scanner in the browser; saved scanners also get their delete and edit buttons.
 */
@Composable
fun FoundScannerItem(
    name: String,
    address: String,
    onClick: () -> Unit,
    onDelete: (() -> Unit)? = null,
    onEdit: (() -> Unit)? = null,
) {
    ListItem(
        modifier = Modifier.clickable(onClick = onClick),
        headlineContent = { Text(name) },
        supportingContent = { Text(address) },
        trailingContent = {
            Row {
                // Each callback goes straight to its IconButton; the icons come from
                // FoundScannerItemSlots.
                onDelete?.let { IconButton(onClick = it, content = FoundScannerItemSlots.deleteIcon) }
                onEdit?.let { IconButton(onClick = it, content = FoundScannerItemSlots.editIcon) }
            }
        },
    )
}
