/*
 * Maps each settings state from the source to its maximumSize flag, collecting the source anew for
 * every collector.
 */
package io.github.solrinia.scanbridge.data.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MaximumSizeFlow(private val source: Flow<ScanSettingsStateData>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect {
            collector.emit(it.maximumSize)
        }
    }

}
