/*
 * Defines the start screen's two tab bodies as composable lambdas of one six-parameter type, so
 * either can be passed where that type is expected.
 */
package io.github.solrinia.scanbridge

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.navigation.NavController
import io.github.solrinia.scanbridge.data.model.EditedCustomScanner

@Suppress(
    "UnusedReceiverParameter",
    "FunctionName",
    "LocalVariableName",
    "PropertyName",
    "TopLevelPropertyNaming",
)
internal object StartupTabDefinitions {
    /**
     * Uses only the padding; the other five arguments are there just to match the shared type.
     */
    val settingsTab: @Composable (PaddingValues, NavController, EditedCustomScanner?, (EditedCustomScanner?) -> Unit, SnapshotStateMap<String, DiscoveredScanner>, SnapshotStateMap<String, DiscoveredScanner>) -> Unit = @Composable { innerPadding, _, _, _, _, _ -> AppSettingsScreen(innerPadding) }

    /**
     * Hands all six arguments to ScannerBrowser in the same order; keep that order in step with
     * the shared type.
     */
    val scannersTab: @Composable (PaddingValues, NavController, EditedCustomScanner?, (EditedCustomScanner?) -> Unit, SnapshotStateMap<String, DiscoveredScanner>, SnapshotStateMap<String, DiscoveredScanner>) -> Unit = @Composable { innerPadding, navController, showCustomDialog, setShowCustomDialog, statefulScannerMap, statefulScannerMapSecure -> ScannerBrowser(innerPadding, navController, showCustomDialog, setShowCustomDialog, statefulScannerMap, statefulScannerMapSecure) }
}
