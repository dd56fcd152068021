/*
 * Hosts the app's navigation. On creation it restores the last saved route, and while running it
 * saves each route the user lands on. Three destinations are registered, and a crop destination
 * rebuilds the scanning route it returns to from its own fields.
 */
package io.github.solrinia.scanbridge

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import io.github.solrinia.scanbridge.datastore.lastRouteStore
import io.github.solrinia.scanbridge.proto.lastRouteOrNull
import io.github.solrinia.scanbridge.theme.ScanBridgeTheme
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import timber.log.Timber

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // The route saved last is shown again; a missing or unreadable one starts at the startup screen.
        val startRoute = runBlocking { lastRouteStore.data.first() }.lastRouteOrNull?.value?.let { json ->
            runCatching { Json.decodeFromString(BaseRoute.serializer(), json) }.onFailure { Timber.e(it) }.getOrNull()
        } ?: StartUpRoute

        setContent {
            ScanBridgeTheme {
                val navController = rememberNavController()
                // Keyed on the controller, so the collection starts once and is not restarted on
                // recomposition.
                LaunchedEffect(navController) {
                    // Every back stack change saves its route; destinations that toBaseRoute does
                    // not know are passed on as null.
                    navController.currentBackStackEntryFlow.collect { saveLastRoute(it.toBaseRoute(), applicationContext) }
                }
                // startRoute is computed once, and the runBlocking above holds the main thread
                // until the store's first value is read.
                NavHost(navController, startDestination = startRoute) {
                    composable<StartUpRoute> { StartupScreen(navController) }
                    composable<ScanningRoute> { ScanningScreen(it.toRoute(), navController) }
                    composable<CropRoute> {
                        val route = it.toRoute<CropRoute>()
                        // scanId must be a valid UUID string, or Uuid.parse throws.
                        CropScreen(Uuid.parse(route.scanId), route.returnRoute, navController)
                    }
                }
            }
        }
    }
}

/**
 * Maps the current entry back to its typed route so it can be saved; any other destination gives
 * null.
 */
private fun NavBackStackEntry.toBaseRoute(): BaseRoute? = when {
    destination.hasRoute<StartUpRoute>() -> StartUpRoute
    destination.hasRoute<ScanningRoute>() -> toRoute<ScanningRoute>()
    destination.hasRoute<CropRoute>() -> toRoute<CropRoute>()
    else -> null
}
