/*
 * Provides a dialog for entering a custom scanner's name and address, plus the address check it
 * relies on. parseScannerUrl trims the text, parses it with java.net.URI, keeps only http or https
 * addresses with a non-empty host and converts them to a Ktor Url. The dialog is prefilled when
 * editing, marks the address field as refused after a failed save until the address is edited
 * again, and hands a CustomScanner to onSave on success. Closing the dialog after a save is up to
 * the caller.
 */
package io.github.solrinia.scanbridge.uicomponents.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import io.github.solrinia.scanbridge.R
import io.github.solrinia.scanbridge.data.model.EditedCustomScanner
import io.github.solrinia.scanbridge.db.entities.CustomScanner
import io.ktor.http.Url
import java.net.URI
import kotlin.uuid.Uuid

/**
 * Null unless [text] is an http or https address with a host.
 */
fun parseScannerUrl(text: String): Url? = runCatching { URI(text.trim()) }.getOrNull()
    ?.takeIf { (it.scheme == "http" || it.scheme == "https") && !it.host.isNullOrEmpty() }
    ?.let { Url(it.toString()) }

/**
 * Adds a scanner, or edits [edited]'s scanner under its own uuid; an unusable address is refused.
 */
@Composable
fun CustomScannerDialog(edited: EditedCustomScanner, onDismiss: () -> Unit, onSave: (CustomScanner) -> Unit) {
    // old is null for every variant other than EditingOld, which the dialog treats as adding a new
    // scanner.
    val old = (edited as? EditedCustomScanner.EditingOld)?.scanner
    // remember has no key, so the fields are filled once; a different edited value passed to the
    // same dialog instance does not refill them.
    var name by remember { mutableStateOf(old?.name ?: "") }
    var url by remember { mutableStateOf(old?.url?.toString() ?: "") }
    // Stays false until a save fails, and any edit of the address clears it again.
    var urlRefused by remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(if (old == null) R.string.custom_scanner_desc else R.string.edit_custom_scanner)) },
        text = {
            Column {
                OutlinedTextField(name, { name = it }, label = { Text(stringResource(R.string.custom_scanner_name)) }, singleLine = true)
                OutlinedTextField(
                    url,
                    { url = it; urlRefused = false },
                    label = { Text(stringResource(R.string.custom_scanner_url)) },
                    isError = urlRefused,
                    supportingText = { if (urlRefused) Text(stringResource(R.string.error_url_invalid)) },
                    singleLine = true,
                )
            }
        },
        confirmButton = {
            TextButton(onClick = {
                val parsed = parseScannerUrl(url)
                if (parsed == null) {
                    // onSave is not called, so the dialog stays open with the error shown.
                    urlRefused = true
                } else {
                    // Keeping the old uuid makes the result replace the edited scanner. A blank or
                    // whitespace-only name falls back to the host of the parsed address.
                    onSave(CustomScanner(old?.uuid ?: Uuid.random(), name.ifBlank { parsed.host }, parsed))
                }
            }) { Text(stringResource(R.string.save)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel_text)) } },
    )
}
