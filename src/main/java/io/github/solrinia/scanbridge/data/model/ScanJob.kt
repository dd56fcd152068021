package io.github.solrinia.scanbridge.data.model

import io.github.solrinia.esclkt.ESCLRequestClient
import io.github.solrinia.esclkt.ScanSettings
import kotlin.uuid.Uuid

/**
 * Represents a scan job
 */
data class ScanJob(
    val jobID: Uuid,
    val ownerSessionId: Uuid,
    val scanSettings: ScanSettings,
    val esclClient: ESCLRequestClient,
)
