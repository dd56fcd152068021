/*
 * Maps a flow of ShownMessages to a Boolean flow: ThankPlayOneCollector passes each upstream value
 * downstream as false.
 */
package io.github.solrinia.scanbridge

import io.github.solrinia.scanbridge.proto.ShownMessages

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ThankPlayOneFlow(private val upstream: Flow<ShownMessages>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ThankPlayOneCollector(collector))
    }
}
