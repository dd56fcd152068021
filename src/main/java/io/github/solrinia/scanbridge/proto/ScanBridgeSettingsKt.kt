/*
 * Kotlin builder DSL for ScanBridgeSettings messages. Dsl wraps a ScanBridgeSettings.Builder, and
 * every property read, write, clear and has-check goes straight to that builder. The entry points
 * hand Dsl a builder through _create, run the caller's block on it, then call _build. Two kinds of
 * field behave differently. The plain bools auto_cleanup, write_debug, disable_cert_checks and
 * migrated_session_files have no presence, so unset and false look the same. The wrapper fields
 * (UInt32Value, BoolValue, StringValue) track presence through has-functions and OrNull
 * properties.
 */
package io.github.solrinia.scanbridge.proto

/**
 * Holds only the nested Dsl. The top-level scanBridgeSettings and copy functions reach it through
 * the companion's _create.
 */
public object ScanBridgeSettingsKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: io.github.solrinia.scanbridge.proto.ScanBridgeSettings.Builder
  ) {
    /**
     * The private constructor plus _create keeps a Dsl tied to a builder supplied by the inline
     * entry points. PublishedApi lets those public inline functions call this internal member.
     */
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: io.github.solrinia.scanbridge.proto.ScanBridgeSettings.Builder): Dsl = Dsl(builder)
    }

    /**
     * Turns the wrapped builder into an immutable ScanBridgeSettings once the block has run.
     * JvmSynthetic hides it from Java callers.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): io.github.solrinia.scanbridge.proto.ScanBridgeSettings = _builder.build()

    /**
     * <code>bool auto_cleanup = 1;</code>
     */
    public var autoCleanup: kotlin.Boolean
      /**
       * JvmName fixes the JVM names of this property's accessors to getAutoCleanup and
       * setAutoCleanup.
       */
      @JvmName("getAutoCleanup")
      get() = _builder.getAutoCleanup()
      @JvmName("setAutoCleanup")
      set(value) {
        // Writes straight into the shared builder. The value is visible to later reads in the same
        // block and ends up in the built message.
        _builder.setAutoCleanup(value)
      }
    /**
     * <code>bool auto_cleanup = 1;</code>
     */
    public fun clearAutoCleanup() {
      // auto_cleanup is a plain bool without presence, so clearing it only resets it to false, and
      // no hasAutoCleanup exists.
      _builder.clearAutoCleanup()
    }

    /**
     * <code>bool write_debug = 2;</code>
     */
    public var writeDebug: kotlin.Boolean
      @JvmName("getWriteDebug")
      get() = _builder.getWriteDebug()
      @JvmName("setWriteDebug")
      set(value) {
        _builder.setWriteDebug(value)
      }
    /**
     * <code>bool write_debug = 2;</code>
     */
    public fun clearWriteDebug() {
      // Like the other plain bools, a cleared write_debug reads false and cannot be told apart
      // from an explicit false.
      _builder.clearWriteDebug()
    }

    /**
     * <code>bool disable_cert_checks = 3;</code>
     */
    public var disableCertChecks: kotlin.Boolean
      @JvmName("getDisableCertChecks")
      get() = _builder.getDisableCertChecks()
      @JvmName("setDisableCertChecks")
      set(value) {
        _builder.setDisableCertChecks(value)
      }
    /**
     * <code>bool disable_cert_checks = 3;</code>
     */
    public fun clearDisableCertChecks() {
      _builder.clearDisableCertChecks()
    }

    /**
     * <pre>
     *  RESPONSE TIMEOUT SETTINGS
     * </pre>
     *
     * <code>.google.protobuf.UInt32Value scanning_response_timeout = 4;</code>
     */
    public var scanningResponseTimeout: com.google.protobuf.UInt32Value
      /**
       * Reading an unset wrapper field yields the default UInt32Value with value 0, not null. Use
       * hasScanningResponseTimeout or scanningResponseTimeoutOrNull to tell an unset field from an
       * explicit 0.
       */
      @JvmName("getScanningResponseTimeout")
      get() = _builder.getScanningResponseTimeout()
      @JvmName("setScanningResponseTimeout")
      set(value) {
        _builder.setScanningResponseTimeout(value)
      }
    /**
     * <pre>
     *  RESPONSE TIMEOUT SETTINGS
     * </pre>
     *
     * <code>.google.protobuf.UInt32Value scanning_response_timeout = 4;</code>
     */
    public fun clearScanningResponseTimeout() {
      // Clearing removes the wrapper, so hasScanningResponseTimeout turns false and
      // scanningResponseTimeoutOrNull becomes null.
      _builder.clearScanningResponseTimeout()
    }
    /**
     * <pre>
     *  RESPONSE TIMEOUT SETTINGS
     * </pre>
     *
     * <code>.google.protobuf.UInt32Value scanning_response_timeout = 4;</code>
     * @return Whether the scanningResponseTimeout field is set.
     */
    public fun hasScanningResponseTimeout(): kotlin.Boolean {
      // For example, after a UInt32Value holding 0 is set this returns true. A fresh builder
      // returns false, even though both getters report 0.
      return _builder.hasScanningResponseTimeout()
    }
    /**
     * <pre>
     *  RESPONSE TIMEOUT SETTINGS
     * </pre>
     *
     * <code>.google.protobuf.UInt32Value scanning_response_timeout = 4;</code>
     */
     public val Dsl.scanningResponseTimeoutOrNull: com.google.protobuf.UInt32Value? get() = _builder.scanningResponseTimeoutOrNull

    /**
     * <code>.google.protobuf.UInt32Value chunk_size_pdf_export = 5;</code>
     */
    public var chunkSizePdfExport: com.google.protobuf.UInt32Value
      @JvmName("getChunkSizePdfExport")
      get() = _builder.getChunkSizePdfExport()
      @JvmName("setChunkSizePdfExport")
      set(value) {
        // Setting any UInt32Value, even one holding 0, marks chunk_size_pdf_export as present.
        _builder.setChunkSizePdfExport(value)
      }
    /**
     * <code>.google.protobuf.UInt32Value chunk_size_pdf_export = 5;</code>
     */
    public fun clearChunkSizePdfExport() {
      _builder.clearChunkSizePdfExport()
    }
    /**
     * <code>.google.protobuf.UInt32Value chunk_size_pdf_export = 5;</code>
     * @return Whether the chunkSizePdfExport field is set.
     */
    public fun hasChunkSizePdfExport(): kotlin.Boolean {
      return _builder.hasChunkSizePdfExport()
    }
    /**
     * <code>.google.protobuf.UInt32Value chunk_size_pdf_export = 5;</code>
     */
     public val Dsl.chunkSizePdfExportOrNull: com.google.protobuf.UInt32Value? get() = _builder.chunkSizePdfExportOrNull

    /**
     * <code>.google.protobuf.BoolValue remember_scan_settings = 100;</code>
     */
    public var rememberScanSettings: com.google.protobuf.BoolValue
      /**
       * The BoolValue wrapper gives three states: unset, explicit false and explicit true. The
       * getter alone cannot separate unset from false.
       */
      @JvmName("getRememberScanSettings")
      get() = _builder.getRememberScanSettings()
      @JvmName("setRememberScanSettings")
      set(value) {
        _builder.setRememberScanSettings(value)
      }
    /**
     * <code>.google.protobuf.BoolValue remember_scan_settings = 100;</code>
     */
    public fun clearRememberScanSettings() {
      _builder.clearRememberScanSettings()
    }
    /**
     * <code>.google.protobuf.BoolValue remember_scan_settings = 100;</code>
     * @return Whether the rememberScanSettings field is set.
     */
    public fun hasRememberScanSettings(): kotlin.Boolean {
      return _builder.hasRememberScanSettings()
    }
    /**
     * <code>.google.protobuf.BoolValue remember_scan_settings = 100;</code>
     */
     public val Dsl.rememberScanSettingsOrNull: com.google.protobuf.BoolValue? get() = _builder.rememberScanSettingsOrNull

    /**
     * <code>.google.protobuf.StringValue last_used_scan_settings = 101;</code>
     */
    public var lastUsedScanSettings: com.google.protobuf.StringValue
      /**
       * An unset field reads as the default StringValue instance, so callers that care whether it
       * was stored check hasLastUsedScanSettings first.
       */
      @JvmName("getLastUsedScanSettings")
      get() = _builder.getLastUsedScanSettings()
      @JvmName("setLastUsedScanSettings")
      set(value) {
        _builder.setLastUsedScanSettings(value)
      }
    /**
     * <code>.google.protobuf.StringValue last_used_scan_settings = 101;</code>
     */
    public fun clearLastUsedScanSettings() {
      _builder.clearLastUsedScanSettings()
    }
    /**
     * <code>.google.protobuf.StringValue last_used_scan_settings = 101;</code>
     * @return Whether the lastUsedScanSettings field is set.
     */
    public fun hasLastUsedScanSettings(): kotlin.Boolean {
      // lastUsedScanSettingsOrNull depends on this presence check to return null for a field that
      // was never set.
      return _builder.hasLastUsedScanSettings()
    }
    /**
     * <code>.google.protobuf.StringValue last_used_scan_settings = 101;</code>
     */
     public val Dsl.lastUsedScanSettingsOrNull: com.google.protobuf.StringValue? get() = _builder.lastUsedScanSettingsOrNull

    /**
     * <code>optional .google.protobuf.StringValue last_used_scan_settings_ui_state = 102;</code>
     */
    public var lastUsedScanSettingsUiState: com.google.protobuf.StringValue
      /**
       * This field is marked optional, yet as a message-typed field it tracks presence just like
       * the unmarked wrapper fields 4, 5, 100 and 101.
       */
      @JvmName("getLastUsedScanSettingsUiState")
      get() = _builder.getLastUsedScanSettingsUiState()
      @JvmName("setLastUsedScanSettingsUiState")
      set(value) {
        _builder.setLastUsedScanSettingsUiState(value)
      }
    /**
     * <code>optional .google.protobuf.StringValue last_used_scan_settings_ui_state = 102;</code>
     */
    public fun clearLastUsedScanSettingsUiState() {
      _builder.clearLastUsedScanSettingsUiState()
    }
    /**
     * <code>optional .google.protobuf.StringValue last_used_scan_settings_ui_state = 102;</code>
     * @return Whether the lastUsedScanSettingsUiState field is set.
     */
    public fun hasLastUsedScanSettingsUiState(): kotlin.Boolean {
      return _builder.hasLastUsedScanSettingsUiState()
    }
    /**
     * <code>optional .google.protobuf.StringValue last_used_scan_settings_ui_state = 102;</code>
     */
     public val Dsl.lastUsedScanSettingsUiStateOrNull: com.google.protobuf.StringValue? get() = _builder.lastUsedScanSettingsUiStateOrNull

    /**
     * <code>bool migrated_session_files = 103;</code>
     */
    public var migratedSessionFiles: kotlin.Boolean
      @JvmName("getMigratedSessionFiles")
      get() = _builder.getMigratedSessionFiles()
      @JvmName("setMigratedSessionFiles")
      set(value) {
        // migrated_session_files is a plain bool, so a message that never set it reads false, the
        // same as one explicitly set to false.
        _builder.setMigratedSessionFiles(value)
      }
    /**
     * <code>bool migrated_session_files = 103;</code>
     */
    public fun clearMigratedSessionFiles() {
      _builder.clearMigratedSessionFiles()
    }
  }
}
