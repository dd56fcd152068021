/*
 * Holds the app's shared colours, font and gradient brush, and the Material theme wrapper that
 * chooses a dark or light colour scheme from the system setting.
 */
package io.github.solrinia.scanbridge.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import io.github.solrinia.scanbridge.R

val teal1 = Color(0xFF00796B)
private val blue1 = Color(0xFF1565C0)

val poppins = FontFamily(Font(R.font.poppins))

/**
 * With no start or end given, linearGradient spans the drawn area from its top-left to its
 * bottom-right.
 */
val gradientBrush = Brush.linearGradient(listOf(teal1, blue1))

@Composable
fun ScanBridgeTheme(content: @Composable () -> Unit) {
    // Only primary is overridden, so every other colour role keeps Material's default for that
    // mode.
    MaterialTheme(
        colorScheme = if (isSystemInDarkTheme()) darkColorScheme(primary = Color(0xFF4DB6AC)) else lightColorScheme(primary = teal1),
        content = content,
    )
}
