package io.github.solrinia.scanbridge.proto;

/**
 * Read-only view shared by ScanBridgeSettings and its Builder, so callers can read either one. The
 * plain bool fields have no has-method: an unset bool reads as false and cannot be told apart from
 * an explicit false. The wrapper fields (UInt32Value, BoolValue, StringValue) do have one. Their
 * getters never return null; when unset they return the wrapper's default instance. Check the
 * has-method first to tell "unset" from a stored default value, for example a timeout of 0. Fields
 * are identified by their field numbers, not by declaration order, so number 9 coming before
 * number 8 here does not change parsing.
 */
public interface ScanBridgeSettingsOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <pre>
   * Whether to (try to) delete old files automatically
   * </pre>
   *
   * <code>bool auto_cleanup = 1;</code>
   *
   * @return The autoCleanup.
   */
  boolean getAutoCleanup();

  /**
   * <pre>
   * Enable writing more debug information to files
   * </pre>
   *
   * <code>bool write_debug = 2;</code>
   *
   * @return The writeDebug.
   */
  boolean getWriteDebug();

  /**
   * <pre>
   * Disables TLS certificate checks
   * </pre>
   *
   * <code>bool disable_cert_checks = 3;</code>
   *
   * @return The disableCertChecks.
   */
  boolean getDisableCertChecks();

  /**
   * <pre>
   * How long to wait for a response from the scanner before giving up
   * </pre>
   *
   * <code>.google.protobuf.UInt32Value scanning_response_timeout = 4;</code>
   *
   * @return Whether the scanningResponseTimeout field is set.
   */
  boolean hasScanningResponseTimeout();
  /**
   * <pre>
   * How long to wait for a response from the scanner before giving up
   * </pre>
   *
   * <code>.google.protobuf.UInt32Value scanning_response_timeout = 4;</code>
   *
   * @return The scanningResponseTimeout.
   */
  com.google.protobuf.UInt32Value getScanningResponseTimeout();

  /**
   * <pre>
   * Chunk size used by the PDF export
   * </pre>
   *
   * <code>.google.protobuf.UInt32Value chunk_size_pdf_export = 5;</code>
   *
   * @return Whether the chunkSizePdfExport field is set.
   */
  boolean hasChunkSizePdfExport();
  /**
   * <pre>
   * Chunk size used by the PDF export
   * </pre>
   *
   * <code>.google.protobuf.UInt32Value chunk_size_pdf_export = 5;</code>
   *
   * @return The chunkSizePdfExport.
   */
  com.google.protobuf.UInt32Value getChunkSizePdfExport();

  /**
   * <pre>
   * Whether to remember the last used scan settings
   * </pre>
   *
   * <code>.google.protobuf.BoolValue remember_scan_settings = 6;</code>
   *
   * @return Whether the rememberScanSettings field is set.
   */
  boolean hasRememberScanSettings();
  /**
   * <pre>
   * Whether to remember the last used scan settings
   * </pre>
   *
   * <code>.google.protobuf.BoolValue remember_scan_settings = 6;</code>
   *
   * @return The rememberScanSettings.
   */
  com.google.protobuf.BoolValue getRememberScanSettings();

  /**
   * <pre>
   * Internal - Last used scan settings.
   * </pre>
   *
   * <code>.google.protobuf.StringValue last_used_scan_settings = 7;</code>
   *
   * @return Whether the lastUsedScanSettings field is set.
   */
  boolean hasLastUsedScanSettings();
  /**
   * <pre>
   * Internal - Last used scan settings.
   * </pre>
   *
   * <code>.google.protobuf.StringValue last_used_scan_settings = 7;</code>
   *
   * @return The lastUsedScanSettings.
   */
  com.google.protobuf.StringValue getLastUsedScanSettings();

  /**
   * <pre>
   * Internal - Last used scan settings UI state.
   * </pre>
   *
   * <code>.google.protobuf.StringValue last_used_scan_settings_ui_state = 9;</code>
   *
   * @return Whether the lastUsedScanSettingsUiState field is set.
   */
  boolean hasLastUsedScanSettingsUiState();
  /**
   * <pre>
   * Internal - Last used scan settings UI state.
   * </pre>
   *
   * <code>.google.protobuf.StringValue last_used_scan_settings_ui_state = 9;</code>
   *
   * @return The lastUsedScanSettingsUiState.
   */
  com.google.protobuf.StringValue getLastUsedScanSettingsUiState();

  /**
   * <pre>
   * Internal - Whether the session files have been migrated
   * </pre>
   *
   * <code>bool migrated_session_files = 8;</code>
   *
   * @return The migratedSessionFiles.
   */
  boolean getMigratedSessionFiles();
}
