/*
 * Turns a number-validation result into a localized message, and shows a single-line outlined text
 * field with a decimal keyboard. The field switches to its error state, with that message below
 * it, whenever the result is not Success. The field does no checking of its own: the caller passes
 * the current text and a matching validation result, and receives every edit through
 * updateContent.
 */
package io.github.solrinia.scanbridge.uicomponents

import android.content.Context
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import io.github.solrinia.scanbridge.R
import io.github.solrinia.scanbridge.data.ui.NumberValidationResult

/**
 * Every case maps to a string resource, so the when stays exhaustive; Success gets a message too,
 * though the field below never displays it.
 */
fun NumberValidationResult.toHumanString(context: Context): String {
  return when (this) {
    is NumberValidationResult.OutOfRange -> context.getString(R.string.error_state_not_in_allowed_range)
    NumberValidationResult.NotANumber -> context.getString(R.string.error_state_not_a_valid_number)
    is NumberValidationResult.Success -> context.getString(R.string.error_state_valid)
  }
}

@Composable
fun ValidatedDimensionsTextEdit(
  text: String,
  context: Context,
  modifier: Modifier = Modifier,
  label: String,
  updateContent: (String) -> Unit,
  validationResult: NumberValidationResult,
) {
  // True for OutOfRange and NotANumber.
  val isError = validationResult !is NumberValidationResult.Success

  OutlinedTextField(
    value = text,
    onValueChange = { updateContent(it) },
    modifier = modifier,
    label = {
      Text(label, style = MaterialTheme.typography.labelMedium)
    },
    supportingText = {
      if (validationResult !is NumberValidationResult.Success) {
        // Reached only for a failed result, so an empty field still shows just its label.
        Text(validationResult.toHumanString(context), style = MaterialTheme.typography.labelSmall)
      }
    },
    isError = isError,
    keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Decimal),
    singleLine = true,
  )
}
