/*
 * Compose effect result whose disposal only logs an error that discovery couldn't start.
 */
package io.github.solrinia.scanbridge

import androidx.compose.runtime.DisposableEffectResult
import timber.log.Timber

class DiscoveryNotStartedDisposable : DisposableEffectResult {
    override fun dispose() {
        Timber.e("Couldn't start discovery")
    }
}
