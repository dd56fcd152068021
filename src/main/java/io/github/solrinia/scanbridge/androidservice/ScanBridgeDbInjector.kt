/*
 * Hands out the ScanBridgeDb from a component's Koin scope as a no-argument function, so it can be
 * passed wherever a provider lambda is expected.
 */
package io.github.solrinia.scanbridge.androidservice

import android.content.ComponentCallbacks
import io.github.solrinia.scanbridge.db.ScanBridgeDb
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ScanBridgeDbInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : () -> ScanBridgeDb {
    /**
     * The Koin lookup runs again on every call, with the stored qualifier and parameters.
     */
    override fun invoke(): ScanBridgeDb = callbacks.getKoinScope().get(qualifier, function)
}
