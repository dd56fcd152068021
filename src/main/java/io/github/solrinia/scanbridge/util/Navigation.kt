package io.github.solrinia.scanbridge.util

import androidx.navigation.NavController
import io.github.solrinia.scanbridge.BaseRoute

/**
 * Shows [route] with nothing behind it, so Back leaves the app instead of returning.
 */
fun NavController.clearAndNavigateTo(route: BaseRoute) {
    navigate(route) { popUpTo(0) { inclusive = true } }
}
