package io.github.solrinia.scanbridge.uicomponents.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
fun MoreInformationButton(clicked: () -> Unit) {
  // The icon shows no text, so this description is what accessibility services announce.
  IconButton(onClick = { clicked() }) { Icon(Icons.Filled.MoreVert, "More information") }
}
