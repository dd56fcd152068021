/*
 * Hands out the ScanJobRepository from a component's Koin scope as a no-argument function, so it
 * can be passed wherever a provider lambda is expected.
 */
package io.github.solrinia.scanbridge.androidservice

import android.content.ComponentCallbacks
import io.github.solrinia.scanbridge.services.ScanJobRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ScanJobRepositoryInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : () -> ScanJobRepository {
    /**
     * The Koin lookup runs again on every call, passing the stored qualifier and parameters
     * through.
     */
    override fun invoke(): ScanJobRepository = callbacks.getKoinScope().get(qualifier, function)
}
