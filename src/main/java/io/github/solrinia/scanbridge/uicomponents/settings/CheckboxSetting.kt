/*
 * Renders one settings row with a checkbox, a label and an info button, placed side by side in a
 * ConstraintLayout. The whole row is toggleable, so a tap anywhere on it flips the value through
 * setChecked, while the info button hands helpText back to the caller.
 */
package io.github.solrinia.scanbridge.uicomponents.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

@Composable
fun CheckboxSetting(
    settingsText: String,
    helpText: Int,
    checked: Boolean,
    setChecked: (Boolean) -> Unit,
    onInformationRequested: (helpText: Int) -> Unit
) {
    // onValueChange ignores its argument and sends !checked, so the row only shows the new state
    // once the caller updates checked.
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 0.dp, vertical = 10.dp).toggleable(
            value = checked, role = Role.Checkbox, onValueChange = {
                setChecked(!checked)
            })
    ) {
        val (checkbox, text, infoButton) = createRefs()
        // With onCheckedChange null the checkbox takes no clicks itself, so the row's toggleable
        // handles every tap.
        Checkbox(checked = checked, onCheckedChange = null, modifier = Modifier.constrainAs(checkbox) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
        )

        Text(
            settingsText,
            Modifier.constrainAs(text) {
                start.linkTo(checkbox.end, margin = 12.dp)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                // The label spans the gap between checkbox and info button, so long text wraps
                // there instead of overlapping the button.
                end.linkTo(infoButton.start, margin = 12.dp)
                width = Dimension.fillToConstraints
            },
            style = MaterialTheme.typography.bodyMedium
        )

        Box(
            modifier = Modifier.constrainAs(infoButton) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end)
            },
            contentAlignment = Alignment.TopStart
        ) {
            // The click only reports helpText; the caller decides what to show.
            MoreInformationButton {
                onInformationRequested(helpText)
            }
        }
    }
}
