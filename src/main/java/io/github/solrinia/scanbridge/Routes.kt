package io.github.solrinia.scanbridge

import kotlinx.serialization.Serializable

@Serializable
data object StartUpRoute : BaseRoute

@Serializable
data class ScanningRoute(val scannerName: String, val scannerUrl: String, val sessionId: String) : BaseRoute

/**
 * Carries the scanning route it returns to, field by field, so navigation needs no custom type.
 */
@Serializable
data class CropRoute(val scanId: String, val scannerName: String, val scannerUrl: String, val sessionId: String) : BaseRoute {
    val returnRoute: ScanningRoute get() = ScanningRoute(scannerName, scannerUrl, sessionId)
}
