/*
 * Shows an about block: the app icon, the app name painted with a gradient, a version line and a
 * line joined from string resources. VersionComposable emits these children with no layout
 * container of its own, so the caller arranges them; the preview stacks them in a centered 300dp
 * Column.
 */
package io.github.solrinia.scanbridge.uicomponents.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.github.solrinia.scanbridge.R
import io.github.solrinia.scanbridge.theme.gradientBrush
import io.github.solrinia.scanbridge.theme.poppins

@Composable
fun VersionComposable() {
  val context = LocalContext.current
  // Size is applied before padding, so the drawable gets a 168dp square inside the 200dp box.
  Image(
      painterResource(R.drawable.icon_about_dialog),
      contentDescription = stringResource(R.string.app_icon_desc),
      Modifier.size(200.dp).padding(16.dp),
  )
  // The explicit fontSize and fontWeight override labelLarge's, and the brush replaces any text
  // color.
  Text(
      text = stringResource(R.string.app_name),
      modifier = Modifier.padding(4.dp),
      fontSize = 24.sp,
      fontWeight = FontWeight.ExtraBold,
      fontFamily = poppins,
      style = MaterialTheme.typography.labelLarge.copy(brush = gradientBrush),
  )
  // "2.1.4" has no "-play" suffix, so it stays unchanged and the line reads "2.1.4 (2001004,
  // f358b20)".
  Text(
      "2.1.4".removeSuffix("-play") + " (2001004, f358b20)",
      fontStyle = FontStyle.Normal,
      fontFamily = poppins,
  )
  val list = mutableListOf<String>()
  list.add(stringResource(R.string.f_droid))
  // joinToString separates entries with ", "; with one entry the text is that string alone.
  Text(list.joinToString(), fontStyle = FontStyle.Italic, fontFamily = poppins)
}

@Preview
@Composable
fun VersionComposablePreview() {
  Column(Modifier.width(300.dp), horizontalAlignment = Alignment.CenterHorizontally) {
    VersionComposable()
  }
}
