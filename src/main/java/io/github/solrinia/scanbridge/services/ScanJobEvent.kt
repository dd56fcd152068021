/*
 * Closed set of scan job events: started, completed, or failed with a reason, so an exhaustive
 * when expression must handle each of the three.
 */
package io.github.solrinia.scanbridge.services

import io.github.solrinia.scanbridge.data.model.ScanJob

sealed class ScanJobEvent {
    data class Started(
        val job: ScanJob,
    ) : ScanJobEvent()

    data class Completed(
        val job: ScanJob,
    ) : ScanJobEvent()

    data class Failed(
        val job: ScanJob,
        val reason: String,
    ) : ScanJobEvent()
}
