package io.github.solrinia.scanbridge

import io.github.solrinia.scanbridge.proto.ShownMessages

import kotlinx.coroutines.flow.FlowCollector

class ThankPlayOneCollector<T>(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values must be ShownMessages; any other type makes this cast throw ClassCastException
        // and ends collection.
        val shownMessages = value as ShownMessages
        val newVal = false
        downstream.emit(newVal) // Emit the new boolean value to the downstream collector
    }
}
