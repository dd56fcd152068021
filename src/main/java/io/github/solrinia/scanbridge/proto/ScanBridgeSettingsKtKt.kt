/*
 * Top-level entry points for the ScanBridgeSettings DSL. scanBridgeSettings starts from an empty
 * builder, and copy starts from this message's toBuilder. Each runs the block on a Dsl and builds
 * a new message. The OrNull extensions work on messages and builders alike through
 * ScanBridgeSettingsOrBuilder, and they map an absent wrapper field to null.
 */
@file:JvmName("ScanBridgeSettingsKtKt")

package io.github.solrinia.scanbridge.proto

import com.google.protobuf.BoolValue
import com.google.protobuf.StringValue
import com.google.protobuf.UInt32Value

/**
 * Constructs a [ScanBridgeSettings] using the [ScanBridgeSettingsKt] DSL.
 * @param block A lambda to configure the [ScanBridgeSettings].
 */
@kotlin.jvm.JvmName("-initializescanBridgeSettings")
public inline fun scanBridgeSettings(block: ScanBridgeSettingsKt.Dsl.() -> Unit): ScanBridgeSettings =
  ScanBridgeSettingsKt.Dsl._create(ScanBridgeSettings.newBuilder()).apply { block() }._build()
/**
 * <pre>
 *  RESPONSE TIMEOUT SETTINGS
 * </pre>
 *
 * <code>.google.protobuf.UInt32Value scanning_response_timeout = 4;</code>
 */
public val ScanBridgeSettingsOrBuilder.scanningResponseTimeoutOrNull: UInt32Value?
  get() = if (hasScanningResponseTimeout()) {
    // For example, a timeout set to a UInt32Value of 30 returns that wrapper, while a message that
    // never set it takes the else branch.
    getScanningResponseTimeout()
  } else {
    null
  }
/**
 * `<code>.google.protobuf.UInt32Value chunk_size_pdf_export = 5;</code>`
 */
public val ScanBridgeSettingsOrBuilder.chunkSizePdfExportOrNull: UInt32Value?
  get() = if (hasChunkSizePdfExport()) {
    getChunkSizePdfExport()
  } else {
    null
  }
/**
 * `<code>.google.protobuf.BoolValue remember_scan_settings = 100;</code>`
 */
public val ScanBridgeSettingsOrBuilder.rememberScanSettingsOrNull: BoolValue?
  get() = if (hasRememberScanSettings()) {
    getRememberScanSettings()
  } else {
    null
  }
/**
 * `<code>.google.protobuf.StringValue last_used_scan_settings = 101;</code>`
 */
public val ScanBridgeSettingsOrBuilder.lastUsedScanSettingsOrNull: StringValue?
  get() = if (hasLastUsedScanSettings()) {
    getLastUsedScanSettings()
  } else {
    null
  }
/**
 * `<code>optional .google.protobuf.StringValue last_used_scan_settings_ui_state = 102;</code>`
 */
public val ScanBridgeSettingsOrBuilder.lastUsedScanSettingsUiStateOrNull: StringValue?
  get() = if (hasLastUsedScanSettingsUiState()) {
    getLastUsedScanSettingsUiState()
  } else {
    null
  }
/**
 * Fields the block leaves alone keep the receiver's values, because the builder starts as a copy
 * of this message. The receiver itself is not changed.
 */
public inline fun ScanBridgeSettings.copy(block: ScanBridgeSettingsKt.Dsl.() -> Unit): ScanBridgeSettings =
  ScanBridgeSettingsKt.Dsl._create(this.toBuilder()).apply { block() }._build()
