/*
 * Renders a title in a caller-chosen color above caller-supplied content, both centered, inside an
 * elevated card whose width is capped at 800dp.
 */
package io.github.solrinia.scanbridge.uicomponents

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import io.github.solrinia.scanbridge.theme.poppins
import io.github.solrinia.scanbridge.theme.teal1

/**
 * The color defaults to teal1 and only tints the title text, not the card or the content.
 */
@Composable
fun TitledCard(title: String, color: Color = teal1, content: @Composable () -> Unit) {
    // The 16dp outer padding is applied before widthIn, so it stays outside the 800dp cap.
    ElevatedCard(
        modifier =
            Modifier.padding(16.dp)
                .widthIn(min = 0.dp, max = 800.dp)
    ) {
        // Because of fillMaxWidth, the card widens to whatever width it is offered, up to that
        // cap.
        Column(
            modifier = Modifier.fillMaxWidth().padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                title,
                modifier = Modifier.padding(bottom = 16.dp),
                color = color,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = poppins
            )
            // Everything the content emits is stacked in this Column below the title and centered
            // horizontally.
            content()
        }
    }
}
