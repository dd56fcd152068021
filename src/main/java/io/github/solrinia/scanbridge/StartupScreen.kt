/*
 * Start-up screen with a scanners tab and a settings tab that runs network service discovery while
 * it is in composition. Two discoveries, plain and secure, each fill their own state map, and the
 * scanners tab reads both maps; the effect's result stops the discoveries when the screen leaves.
 * When a crash file exists, its text is shown in a dialog, and dismissing the dialog deletes the
 * file.
 */
package io.github.solrinia.scanbridge

import android.net.nsd.NsdManager
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.navigation.NavController
import io.github.solrinia.scanbridge.data.model.EditedCustomScanner
import io.github.solrinia.scanbridge.uicomponents.dialog.CrashFileDialog
import timber.log.Timber

/**
 * Each entry pairs a title resource with the tab's content; selectedTab indexes this list, and
 * both contents share one signature so the screen calls either the same way.
 */
private val startupTabs: List<Pair<Int, @Composable (PaddingValues, NavController, EditedCustomScanner?, (EditedCustomScanner?) -> Unit, SnapshotStateMap<String, DiscoveredScanner>, SnapshotStateMap<String, DiscoveredScanner>) -> Unit>> =
    listOf(
        R.string.tab_scanners to StartupTabDefinitions.scannersTab,
        R.string.tab_settings to StartupTabDefinitions.settingsTab,
    )

@Composable
fun StartupScreen(navController: NavController) {
    val context = LocalContext.current
    // Saveable, so the chosen tab survives configuration changes.
    var selectedTab by rememberSaveable { mutableIntStateOf(0) }
    var showCustomDialog by remember { mutableStateOf<EditedCustomScanner?>(null) }
    // Created once and kept across recompositions, so discovery callbacks and the scanners tab
    // share the same map instances.
    val statefulScannerMap = remember { mutableStateMapOf<String, DiscoveredScanner>() }
    val statefulScannerMapSecure = remember { mutableStateMapOf<String, DiscoveredScanner>() }
    // The crash file is read once, at first composition, and only if it exists.
    var crash by remember { mutableStateOf(crashFile(context).takeIf { it.exists() }?.readText()) }

    DisposableEffect(Unit) {
        val nsdManager = context.getSystemService(NsdManager::class.java)
        val discoveries = arrayOf(
            ScannerDiscovery(nsdManager, statefulScannerMap, secure = false),
            ScannerDiscovery(nsdManager, statefulScannerMapSecure, secure = true),
        )
        // When starting discovery throws, the error is logged and a result without discoveries to
        // stop is returned instead.
        try {
            discoveries.forEach { nsdManager.discoverServices(it.serviceType, NsdManager.PROTOCOL_DNS_SD, it) }
            StopDiscoveryDisposable(nsdManager to discoveries)
        } catch (e: Exception) {
            Timber.e(e)
            DiscoveryNotStartedDisposable()
        }
    }

    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = {
            PrimaryTabRow(selectedTabIndex = selectedTab) {
                startupTabs.forEachIndexed { index, (title, _) ->
                    Tab(selected = index == selectedTab, onClick = { selectedTab = index }, text = { Text(stringResource(title)) })
                }
            }
        },
        floatingActionButton = {
            if (selectedTab == 0) {
                FloatingActionButton(
                    onClick = { showCustomDialog = EditedCustomScanner.New },
                    content = StartupScreenSlots.addCustomScannerIcon,
                )
            }
        },
    ) { innerPadding ->
        startupTabs[selectedTab].second(innerPadding, navController, showCustomDialog, { showCustomDialog = it }, statefulScannerMap, statefulScannerMapSecure)
    }

    crash?.let {
        CrashFileDialog(it) {
            crashFile(context).delete()
            crash = null
        }
    }
}
