/*
 * Shows a crash screen for the text passed in the "error" intent extra, or "Unknown error" when
 * that extra is absent. Before composing, it plants a debug Timber tree if none exists, so
 * failures inside the click handler get logged. The screen has an error icon, a heading and the
 * message in a scrolling column. A floating button copies the same message to the clipboard.
 */
package io.github.solrinia.scanbridge

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.solrinia.scanbridge.theme.ScanBridgeTheme
import timber.log.Timber

class CrashActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is turned on before super.onCreate, and the Scaffold's innerPadding applied
        // below keeps the content clear of the system bars.
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        // Only the "error" string extra is read, and the fallback means both the screen and the
        // clipboard always have text.
        val errorMessage = (intent.getStringExtra("error") ?: "Unknown error")

        // Timber drops log calls while no tree is planted, so this lets the clipboard failure
        // below be logged; the application has usually planted one already.
        if (Timber.forest().none { it is Timber.DebugTree }) Timber.plant(Timber.DebugTree())

        setContent {
            ScanBridgeTheme {
                Scaffold(
                    floatingActionButton = {
                        FloatingActionButton(onClick = {
                            try {
                                // Any exception from getting the clipboard service or setting the
                                // clip is caught and logged, so it does not escape the click
                                // handler.
                                getSystemService(ClipboardManager::class.java).setPrimaryClip(
                                    ClipData.newPlainText("Crash log", errorMessage)
                                )
                            } catch (e: Exception) {
                                // This goes through the DebugTree planted above when no other
                                // debug tree was present.
                                Timber.e("Error in CrashActivity while trying to copy crash to clipboard: $e")
                            }
                        }) {
                            Icon(Icons.Default.ContentCopy, "Copy crash to clipboard")
                        }
                    }
                ) { innerPadding ->
                    Column(
                        modifier = Modifier.padding(innerPadding).padding(horizontal = 20.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The icon sits outside the scrolling column, so it stays in place while a
                        // long message scrolls.
                        Icon(
                            painter = painterResource(R.drawable.outline_error_24),
                            contentDescription = stringResource(R.string.crash),
                            modifier = Modifier.padding(20.dp).size(64.dp)
                        )
                        // Only this inner column scrolls, which lets a long crash text be read in
                        // full.
                        Column(
                            modifier = Modifier.verticalScroll(
                                state = rememberScrollState()
                            ),
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                stringResource(R.string.crash_occurred),
                                modifier = Modifier.padding(bottom=14.dp),
                                style = MaterialTheme.typography.bodySmallEmphasized,
                            )
                            // The message is the same string the button copies, shown
                            // start-aligned in the smaller body style.
                            Text(
                                errorMessage,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }

                    }
                }
            }
        }
    }
}
