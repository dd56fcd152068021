/*
 * Turns NSD discovery callbacks into entries of a Compose state map keyed by service name. A found
 * service is resolved. On success, its host, port and rs TXT record build the scanner's eSCL URL,
 * and the entry is added or replaced. A lost service removes its entry, and the remaining
 * callbacks only log.
 */
package io.github.solrinia.scanbridge

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import androidx.compose.runtime.snapshots.SnapshotStateMap
import io.ktor.http.Url
import java.net.Inet6Address
import timber.log.Timber

data class DiscoveredScanner(val name: String, val url: Url)

/**
 * Keeps [statefulScannerMap] in step with the eSCL services NSD finds: each found service is
 * resolved to its address, and a lost one is removed. [secure] services (`_uscans._tcp`) get https.
 */
class ScannerDiscovery(
    private val nsdManager: NsdManager,
    val statefulScannerMap: SnapshotStateMap<String, DiscoveredScanner>,
    private val secure: Boolean,
) : NsdManager.DiscoveryListener {
    /**
     * The secure flag picks both this service type and the https scheme, so one instance follows
     * one type.
     */
    val serviceType: String get() = if (secure) "_uscans._tcp" else "_uscan._tcp"

    override fun onServiceFound(serviceInfo: NsdServiceInfo) {
        @Suppress("DEPRECATION")
        nsdManager.resolveService(serviceInfo, object : NsdManager.ResolveListener {
            override fun onServiceResolved(resolved: NsdServiceInfo) {
                // A resolved service without a host is dropped without logging.
                val address = resolved.host ?: return
                // IPv6 addresses are bracketed so the port can follow, as in [fe80::1]:8080.
                val host = if (address is Inet6Address) "[${address.hostAddress}]" else address.hostAddress
                // Slashes are trimmed so that /eSCL/ and eSCL both become eSCL; with no rs record
                // the path is eSCL.
                val root = resolved.attributes["rs"]?.decodeToString()?.trim('/') ?: "eSCL"
                val url = Url("${if (secure) "https" else "http"}://$host:${resolved.port}/$root")
                // Keyed by service name, so a service resolved again replaces its old entry.
                statefulScannerMap[resolved.serviceName] = DiscoveredScanner(resolved.serviceName, url)
            }

            override fun onResolveFailed(failed: NsdServiceInfo, errorCode: Int) {
                Timber.w("Could not resolve ${failed.serviceName}: $errorCode")
            }
        })
    }

    override fun onServiceLost(serviceInfo: NsdServiceInfo) {
        // Only the name is needed here, so a lost service is not resolved.
        statefulScannerMap.remove(serviceInfo.serviceName)
    }

    override fun onDiscoveryStarted(serviceType: String) = Timber.i("Discovery started for $serviceType")

    override fun onDiscoveryStopped(serviceType: String) = Timber.i("Discovery stopped for $serviceType")

    override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) = Timber.e("Discovery failed for $serviceType: $errorCode")

    override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) = Timber.e("Stopping discovery failed for $serviceType: $errorCode")
}
