/*
 * Lists scanners in one lazy column: discovered ones first, secure before plain, then saved ones
 * with edit and delete actions. Any tap navigates to a scanning route with a fresh random session
 * id, so opening the same scanner twice gives two sessions. The add or edit dialog follows the
 * caller's showCustomDialog state, saves through the view model, and then clears that state.
 */
package io.github.solrinia.scanbridge

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import io.github.solrinia.scanbridge.data.model.EditedCustomScanner
import io.github.solrinia.scanbridge.data.ui.CustomScannerViewModel
import io.github.solrinia.scanbridge.uicomponents.FoundScannerItem
import io.github.solrinia.scanbridge.uicomponents.dialog.CustomScannerDialog
import io.ktor.http.Url
import kotlin.uuid.Uuid
import org.koin.compose.viewmodel.koinViewModel

/**
 * The scanners found on the network, then the saved ones; tapping one starts a new session with it.
 */
@Composable
fun ScannerBrowser(
    innerPadding: PaddingValues,
    navController: NavController,
    showCustomDialog: EditedCustomScanner?,
    setShowCustomDialog: (EditedCustomScanner?) -> Unit,
    statefulScannerMap: SnapshotStateMap<String, DiscoveredScanner>,
    statefulScannerMapSecure: SnapshotStateMap<String, DiscoveredScanner>,
) {
    val customScannerViewModel: CustomScannerViewModel = koinViewModel()
    val customScanners by customScannerViewModel.customScanners.collectAsState()
    // The URL is passed as a string because ScanningRoute holds only string fields.
    val open = { name: String, url: Url -> navController.navigate(ScanningRoute(name, url.toString(), Uuid.random().toString())) }

    LazyColumn(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
        item(content = ScannerBrowserSlots.discoveredScannersHeader)
        // Both maps are snapshot state, so an added or removed scanner recomposes the list. A
        // scanner advertised under both service types is listed twice.
        items(statefulScannerMapSecure.values.toList() + statefulScannerMap.values.toList()) { scanner ->
            FoundScannerItem(scanner.name, scanner.url.toString(), onClick = { open(scanner.name, scanner.url) })
        }
        item(content = ScannerBrowserSlots.divider)
        item(content = ScannerBrowserSlots.savedScannersHeader)
        // Only saved entries can be edited or deleted; editing reopens the dialog with EditingOld.
        items(customScanners) { scanner ->
            FoundScannerItem(
                scanner.name,
                scanner.url.toString(),
                onClick = { open(scanner.name, scanner.url) },
                onDelete = { customScannerViewModel.deleteScanner(scanner) },
                onEdit = { setShowCustomDialog(EditedCustomScanner.EditingOld(scanner)) },
            )
        }
    }

    if (showCustomDialog != null) {
        CustomScannerDialog(showCustomDialog, onDismiss = { setShowCustomDialog(null) }) {
            // Both new and edited scanners are saved through addScanner.
            customScannerViewModel.addScanner(it)
            setShowCustomDialog(null)
        }
    }
}
