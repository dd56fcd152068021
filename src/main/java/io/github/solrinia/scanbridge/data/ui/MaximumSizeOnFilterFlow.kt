/*
 * Wraps a flow of flag and capability pairs and forwards some of them, starting a fresh collection
 * of the source for each collector.
 */
package io.github.solrinia.scanbridge.data.ui

import io.github.solrinia.esclkt.InputSourceCaps
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the pairs whose first value is true
class MaximumSizeOnFilterFlow(private val source: Flow<Pair<Boolean, InputSourceCaps?>>) :
    Flow<Pair<Boolean, InputSourceCaps?>> {
    override suspend fun collect(
        collector: FlowCollector<Pair<Boolean, InputSourceCaps?>>
    ) {
        source.collect {
            if (it.first) {
                // The pair is re-emitted as is, so a null InputSourceCaps still passes.
                collector.emit(it)
            }
        }
    }
}
