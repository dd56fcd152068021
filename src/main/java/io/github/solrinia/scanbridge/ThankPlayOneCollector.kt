package io.github.solrinia.scanbridge

import kotlinx.coroutines.flow.FlowCollector

class ThankPlayOneCollector<T>(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(false) // Emit the new boolean value to the downstream collector
    }
}
