/*
 * On disposal, stops discovery on the pair's NsdManager for each listener in the pair's array,
 * logging each listener's map first.
 */
package io.github.solrinia.scanbridge

import android.net.nsd.NsdManager
import androidx.compose.runtime.DisposableEffectResult
import timber.log.Timber

class StopDiscoveryDisposable(private val discoveryPair: Pair<NsdManager, Array<ScannerDiscovery>>) : DisposableEffectResult {
    override fun dispose() {
        Timber.i("Discovery stopped")
        for (discovery in discoveryPair.second) {
            Timber.i("Stopping discovery for ${discovery.statefulScannerMap}")
            // stopServiceDiscovery rejects a listener that is not registered.
            discoveryPair.first.stopServiceDiscovery(discovery)
        }
    }
}
