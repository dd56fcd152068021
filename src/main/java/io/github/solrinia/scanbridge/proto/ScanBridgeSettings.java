package io.github.solrinia.scanbridge.proto;

public final class ScanBridgeSettings extends com.google.protobuf.GeneratedMessageLite<
    ScanBridgeSettings, ScanBridgeSettings.Builder> implements
    ScanBridgeSettingsOrBuilder {
  private ScanBridgeSettings() {
  }

  private int bitField0_;

  public static final int AUTO_CLEANUP_FIELD_NUMBER = 1;
  private boolean autoCleanup_;

  /**
   * <pre>
   * Whether to (try to) delete old files automatically
   * </pre>
   *
   * <code>bool auto_cleanup = 1;</code>
   *
   * @return The autoCleanup.
   */
  @Override
  public boolean getAutoCleanup() {
    return autoCleanup_;
  }

  /**
   * <pre>
   * Whether to (try to) delete old files automatically
   * </pre>
   *
   * <code>bool auto_cleanup = 1;</code>
   *
   * @param value The autoCleanup to set.
   */
  private void setAutoCleanup(boolean value) {

    autoCleanup_ = value;
  }

  /**
   * <pre>
   * Whether to (try to) delete old files automatically
   * </pre>
   *
   * <code>bool auto_cleanup = 1;</code>
   */
  private void clearAutoCleanup() {

    autoCleanup_ = false;
  }

  public static final int WRITE_DEBUG_FIELD_NUMBER = 2;
  private boolean writeDebug_;

  /**
   * <pre>
   * Enable writing more debug information to files
   * </pre>
   *
   * <code>bool write_debug = 2;</code>
   *
   * @return The writeDebug.
   */
  @Override
  public boolean getWriteDebug() {
    return writeDebug_;
  }

  /**
   * <pre>
   * Enable writing more debug information to files
   * </pre>
   *
   * <code>bool write_debug = 2;</code>
   *
   * @param value The writeDebug to set.
   */
  private void setWriteDebug(boolean value) {

    writeDebug_ = value;
  }

  /**
   * <pre>
   * Enable writing more debug information to files
   * </pre>
   *
   * <code>bool write_debug = 2;</code>
   */
  private void clearWriteDebug() {

    writeDebug_ = false;
  }

  public static final int DISABLE_CERT_CHECKS_FIELD_NUMBER = 3;
  private boolean disableCertChecks_;

  /**
   * <pre>
   * Disables TLS certificate checks
   * </pre>
   *
   * <code>bool disable_cert_checks = 3;</code>
   *
   * @return The disableCertChecks.
   */
  @Override
  public boolean getDisableCertChecks() {
    return disableCertChecks_;
  }

  /**
   * <pre>
   * Disables TLS certificate checks
   * </pre>
   *
   * <code>bool disable_cert_checks = 3;</code>
   *
   * @param value The disableCertChecks to set.
   */
  private void setDisableCertChecks(boolean value) {

    disableCertChecks_ = value;
  }

  /**
   * <pre>
   * Disables TLS certificate checks
   * </pre>
   *
   * <code>bool disable_cert_checks = 3;</code>
   */
  private void clearDisableCertChecks() {

    disableCertChecks_ = false;
  }

  public static final int SCANNING_RESPONSE_TIMEOUT_FIELD_NUMBER = 4;
  private com.google.protobuf.UInt32Value scanningResponseTimeout_;

  /**
   * <pre>
   * How long to wait for a response from the scanner before giving up
   * </pre>
   *
   * <code>.google.protobuf.UInt32Value scanning_response_timeout = 4;</code>
   *
   * @return Whether the scanningResponseTimeout field is set.
   */
  @Override
  public boolean hasScanningResponseTimeout() {
    return ((bitField0_ & 0x00000001) != 0);
  }

  /**
   * <pre>
   * How long to wait for a response from the scanner before giving up
   * </pre>
   *
   * <code>.google.protobuf.UInt32Value scanning_response_timeout = 4;</code>
   *
   * @return The scanningResponseTimeout.
   */
  @Override
  public com.google.protobuf.UInt32Value getScanningResponseTimeout() {
    return scanningResponseTimeout_ == null ? com.google.protobuf.UInt32Value.getDefaultInstance() : scanningResponseTimeout_;
  }

  /**
   * <pre>
   * How long to wait for a response from the scanner before giving up
   * </pre>
   *
   * <code>.google.protobuf.UInt32Value scanning_response_timeout = 4;</code>
   */
  private void setScanningResponseTimeout(com.google.protobuf.UInt32Value value) {
    value.getClass();
  scanningResponseTimeout_ = value;
    bitField0_ |= 0x00000001;
    }

  /**
   * <pre>
   * How long to wait for a response from the scanner before giving up
   * </pre>
   *
   * <code>.google.protobuf.UInt32Value scanning_response_timeout = 4;</code>
   */
  @SuppressWarnings("ReferenceEquality")
  private void mergeScanningResponseTimeout(com.google.protobuf.UInt32Value value) {
    value.getClass();
  if (scanningResponseTimeout_ != null &&
        scanningResponseTimeout_ != com.google.protobuf.UInt32Value.getDefaultInstance()) {
      scanningResponseTimeout_ =
        com.google.protobuf.UInt32Value.newBuilder(scanningResponseTimeout_).mergeFrom(value).buildPartial();
    } else {
      scanningResponseTimeout_ = value;
    }
    bitField0_ |= 0x00000001;
  }

  /**
   * <pre>
   * How long to wait for a response from the scanner before giving up
   * </pre>
   *
   * <code>.google.protobuf.UInt32Value scanning_response_timeout = 4;</code>
   */
  private void clearScanningResponseTimeout() {  scanningResponseTimeout_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static final int CHUNK_SIZE_PDF_EXPORT_FIELD_NUMBER = 5;
  private com.google.protobuf.UInt32Value chunkSizePdfExport_;

  /**
   * <pre>
   * Chunk size used by the PDF export
   * </pre>
   *
   * <code>.google.protobuf.UInt32Value chunk_size_pdf_export = 5;</code>
   *
   * @return Whether the chunkSizePdfExport field is set.
   */
  @Override
  public boolean hasChunkSizePdfExport() {
    return ((bitField0_ & 0x00000002) != 0);
  }

  /**
   * <pre>
   * Chunk size used by the PDF export
   * </pre>
   *
   * <code>.google.protobuf.UInt32Value chunk_size_pdf_export = 5;</code>
   *
   * @return The chunkSizePdfExport.
   */
  @Override
  public com.google.protobuf.UInt32Value getChunkSizePdfExport() {
    return chunkSizePdfExport_ == null ? com.google.protobuf.UInt32Value.getDefaultInstance() : chunkSizePdfExport_;
  }

  /**
   * <pre>
   * Chunk size used by the PDF export
   * </pre>
   *
   * <code>.google.protobuf.UInt32Value chunk_size_pdf_export = 5;</code>
   */
  private void setChunkSizePdfExport(com.google.protobuf.UInt32Value value) {
    value.getClass();
  chunkSizePdfExport_ = value;
    bitField0_ |= 0x00000002;
    }

  /**
   * <pre>
   * Chunk size used by the PDF export
   * </pre>
   *
   * <code>.google.protobuf.UInt32Value chunk_size_pdf_export = 5;</code>
   */
  @SuppressWarnings("ReferenceEquality")
  private void mergeChunkSizePdfExport(com.google.protobuf.UInt32Value value) {
    value.getClass();
  if (chunkSizePdfExport_ != null &&
        chunkSizePdfExport_ != com.google.protobuf.UInt32Value.getDefaultInstance()) {
      chunkSizePdfExport_ =
        com.google.protobuf.UInt32Value.newBuilder(chunkSizePdfExport_).mergeFrom(value).buildPartial();
    } else {
      chunkSizePdfExport_ = value;
    }
    bitField0_ |= 0x00000002;
  }

  /**
   * <pre>
   * Chunk size used by the PDF export
   * </pre>
   *
   * <code>.google.protobuf.UInt32Value chunk_size_pdf_export = 5;</code>
   */
  private void clearChunkSizePdfExport() {  chunkSizePdfExport_ = null;
    bitField0_ = (bitField0_ & ~0x00000002);
  }

  public static final int REMEMBER_SCAN_SETTINGS_FIELD_NUMBER = 6;
  private com.google.protobuf.BoolValue rememberScanSettings_;

  /**
   * <pre>
   * Whether to remember the last used scan settings
   * </pre>
   *
   * <code>.google.protobuf.BoolValue remember_scan_settings = 6;</code>
   *
   * @return Whether the rememberScanSettings field is set.
   */
  @Override
  public boolean hasRememberScanSettings() {
    return ((bitField0_ & 0x00000004) != 0);
  }

  /**
   * <pre>
   * Whether to remember the last used scan settings
   * </pre>
   *
   * <code>.google.protobuf.BoolValue remember_scan_settings = 6;</code>
   *
   * @return The rememberScanSettings.
   */
  @Override
  public com.google.protobuf.BoolValue getRememberScanSettings() {
    return rememberScanSettings_ == null ? com.google.protobuf.BoolValue.getDefaultInstance() : rememberScanSettings_;
  }

  /**
   * <pre>
   * Whether to remember the last used scan settings
   * </pre>
   *
   * <code>.google.protobuf.BoolValue remember_scan_settings = 6;</code>
   */
  private void setRememberScanSettings(com.google.protobuf.BoolValue value) {
    value.getClass();
  rememberScanSettings_ = value;
    bitField0_ |= 0x00000004;
    }

  /**
   * <pre>
   * Whether to remember the last used scan settings
   * </pre>
   *
   * <code>.google.protobuf.BoolValue remember_scan_settings = 6;</code>
   */
  @SuppressWarnings("ReferenceEquality")
  private void mergeRememberScanSettings(com.google.protobuf.BoolValue value) {
    value.getClass();
  if (rememberScanSettings_ != null &&
        rememberScanSettings_ != com.google.protobuf.BoolValue.getDefaultInstance()) {
      rememberScanSettings_ =
        com.google.protobuf.BoolValue.newBuilder(rememberScanSettings_).mergeFrom(value).buildPartial();
    } else {
      rememberScanSettings_ = value;
    }
    bitField0_ |= 0x00000004;
  }

  /**
   * <pre>
   * Whether to remember the last used scan settings
   * </pre>
   *
   * <code>.google.protobuf.BoolValue remember_scan_settings = 6;</code>
   */
  private void clearRememberScanSettings() {  rememberScanSettings_ = null;
    bitField0_ = (bitField0_ & ~0x00000004);
  }

  public static final int LAST_USED_SCAN_SETTINGS_FIELD_NUMBER = 7;
  private com.google.protobuf.StringValue lastUsedScanSettings_;

  /**
   * <pre>
   * Internal - Last used scan settings.
   * </pre>
   *
   * <code>.google.protobuf.StringValue last_used_scan_settings = 7;</code>
   *
   * @return Whether the lastUsedScanSettings field is set.
   */
  @Override
  public boolean hasLastUsedScanSettings() {
    return ((bitField0_ & 0x00000008) != 0);
  }

  /**
   * <pre>
   * Internal - Last used scan settings.
   * </pre>
   *
   * <code>.google.protobuf.StringValue last_used_scan_settings = 7;</code>
   *
   * @return The lastUsedScanSettings.
   */
  @Override
  public com.google.protobuf.StringValue getLastUsedScanSettings() {
    return lastUsedScanSettings_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : lastUsedScanSettings_;
  }

  /**
   * <pre>
   * Internal - Last used scan settings.
   * </pre>
   *
   * <code>.google.protobuf.StringValue last_used_scan_settings = 7;</code>
   */
  private void setLastUsedScanSettings(com.google.protobuf.StringValue value) {
    value.getClass();
  lastUsedScanSettings_ = value;
    bitField0_ |= 0x00000008;
    }

  /**
   * <pre>
   * Internal - Last used scan settings.
   * </pre>
   *
   * <code>.google.protobuf.StringValue last_used_scan_settings = 7;</code>
   */
  @SuppressWarnings("ReferenceEquality")
  private void mergeLastUsedScanSettings(com.google.protobuf.StringValue value) {
    value.getClass();
  if (lastUsedScanSettings_ != null &&
        lastUsedScanSettings_ != com.google.protobuf.StringValue.getDefaultInstance()) {
      lastUsedScanSettings_ =
        com.google.protobuf.StringValue.newBuilder(lastUsedScanSettings_).mergeFrom(value).buildPartial();
    } else {
      lastUsedScanSettings_ = value;
    }
    bitField0_ |= 0x00000008;
  }

  /**
   * <pre>
   * Internal - Last used scan settings.
   * </pre>
   *
   * <code>.google.protobuf.StringValue last_used_scan_settings = 7;</code>
   */
  private void clearLastUsedScanSettings() {  lastUsedScanSettings_ = null;
    bitField0_ = (bitField0_ & ~0x00000008);
  }

  public static final int LAST_USED_SCAN_SETTINGS_UI_STATE_FIELD_NUMBER = 9;
  private com.google.protobuf.StringValue lastUsedScanSettingsUiState_;

  /**
   * <pre>
   * Internal - Last used scan settings UI state.
   * </pre>
   *
   * <code>.google.protobuf.StringValue last_used_scan_settings_ui_state = 9;</code>
   *
   * @return Whether the lastUsedScanSettingsUiState field is set.
   */
  @Override
  public boolean hasLastUsedScanSettingsUiState() {
    return ((bitField0_ & 0x00000010) != 0);
  }

  /**
   * <pre>
   * Internal - Last used scan settings UI state.
   * </pre>
   *
   * <code>.google.protobuf.StringValue last_used_scan_settings_ui_state = 9;</code>
   *
   * @return The lastUsedScanSettingsUiState.
   */
  @Override
  public com.google.protobuf.StringValue getLastUsedScanSettingsUiState() {
    return lastUsedScanSettingsUiState_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : lastUsedScanSettingsUiState_;
  }

  /**
   * <pre>
   * Internal - Last used scan settings UI state.
   * </pre>
   *
   * <code>.google.protobuf.StringValue last_used_scan_settings_ui_state = 9;</code>
   */
  private void setLastUsedScanSettingsUiState(com.google.protobuf.StringValue value) {
    value.getClass();
  lastUsedScanSettingsUiState_ = value;
    bitField0_ |= 0x00000010;
    }

  /**
   * <pre>
   * Internal - Last used scan settings UI state.
   * </pre>
   *
   * <code>.google.protobuf.StringValue last_used_scan_settings_ui_state = 9;</code>
   */
  @SuppressWarnings("ReferenceEquality")
  private void mergeLastUsedScanSettingsUiState(com.google.protobuf.StringValue value) {
    value.getClass();
  if (lastUsedScanSettingsUiState_ != null &&
        lastUsedScanSettingsUiState_ != com.google.protobuf.StringValue.getDefaultInstance()) {
      lastUsedScanSettingsUiState_ =
        com.google.protobuf.StringValue.newBuilder(lastUsedScanSettingsUiState_).mergeFrom(value).buildPartial();
    } else {
      lastUsedScanSettingsUiState_ = value;
    }
    bitField0_ |= 0x00000010;
  }

  /**
   * <pre>
   * Internal - Last used scan settings UI state.
   * </pre>
   *
   * <code>.google.protobuf.StringValue last_used_scan_settings_ui_state = 9;</code>
   */
  private void clearLastUsedScanSettingsUiState() {  lastUsedScanSettingsUiState_ = null;
    bitField0_ = (bitField0_ & ~0x00000010);
  }

  public static final int MIGRATED_SESSION_FILES_FIELD_NUMBER = 8;
  private boolean migratedSessionFiles_;

  /**
   * <pre>
   * Internal - Whether the session files have been migrated
   * </pre>
   *
   * <code>bool migrated_session_files = 8;</code>
   *
   * @return The migratedSessionFiles.
   */
  @Override
  public boolean getMigratedSessionFiles() {
    return migratedSessionFiles_;
  }

  /**
   * <pre>
   * Internal - Whether the session files have been migrated
   * </pre>
   *
   * <code>bool migrated_session_files = 8;</code>
   *
   * @param value The migratedSessionFiles to set.
   */
  private void setMigratedSessionFiles(boolean value) {

    migratedSessionFiles_ = value;
  }

  /**
   * <pre>
   * Internal - Whether the session files have been migrated
   * </pre>
   *
   * <code>bool migrated_session_files = 8;</code>
   */
  private void clearMigratedSessionFiles() {

    migratedSessionFiles_ = false;
  }

  public static ScanBridgeSettings parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ScanBridgeSettings parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ScanBridgeSettings parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ScanBridgeSettings parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ScanBridgeSettings parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ScanBridgeSettings parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ScanBridgeSettings parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ScanBridgeSettings parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ScanBridgeSettings parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ScanBridgeSettings parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ScanBridgeSettings parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ScanBridgeSettings parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static io.github.solrinia.scanbridge.proto.ScanBridgeSettings.Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static io.github.solrinia.scanbridge.proto.ScanBridgeSettings.Builder newBuilder(io.github.solrinia.scanbridge.proto.ScanBridgeSettings prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <pre>
   * Represents settings of ScanBridge+
   * </pre>
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        io.github.solrinia.scanbridge.proto.ScanBridgeSettings, Builder> implements
      io.github.solrinia.scanbridge.proto.ScanBridgeSettingsOrBuilder {
    // Construct using ScanBridgeSettings.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * Whether to (try to) delete old files automatically
     * </pre>
     *
     * <code>bool auto_cleanup = 1;</code>
     *
     * @return The autoCleanup.
     */
    @Override
    public boolean getAutoCleanup() {
      return instance.getAutoCleanup();
    }
    /**
     * <pre>
     * Whether to (try to) delete old files automatically
     * </pre>
     *
     * <code>bool auto_cleanup = 1;</code>
     *
     * @param value The autoCleanup to set.
     * @return This builder for chaining.
     */
    public Builder setAutoCleanup(boolean value) {
      copyOnWrite();
      instance.setAutoCleanup(value);
      return this;
    }
    /**
     * <pre>
     * Whether to (try to) delete old files automatically
     * </pre>
     *
     * <code>bool auto_cleanup = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearAutoCleanup() {
      copyOnWrite();
      instance.clearAutoCleanup();
      return this;
    }

    /**
     * <pre>
     * Enable writing more debug information to files
     * </pre>
     *
     * <code>bool write_debug = 2;</code>
     *
     * @return The writeDebug.
     */
    @Override
    public boolean getWriteDebug() {
      return instance.getWriteDebug();
    }
    /**
     * <pre>
     * Enable writing more debug information to files
     * </pre>
     *
     * <code>bool write_debug = 2;</code>
     *
     * @param value The writeDebug to set.
     * @return This builder for chaining.
     */
    public Builder setWriteDebug(boolean value) {
      copyOnWrite();
      instance.setWriteDebug(value);
      return this;
    }
    /**
     * <pre>
     * Enable writing more debug information to files
     * </pre>
     *
     * <code>bool write_debug = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearWriteDebug() {
      copyOnWrite();
      instance.clearWriteDebug();
      return this;
    }

    /**
     * <pre>
     * Disables TLS certificate checks
     * </pre>
     *
     * <code>bool disable_cert_checks = 3;</code>
     *
     * @return The disableCertChecks.
     */
    @Override
    public boolean getDisableCertChecks() {
      return instance.getDisableCertChecks();
    }
    /**
     * <pre>
     * Disables TLS certificate checks
     * </pre>
     *
     * <code>bool disable_cert_checks = 3;</code>
     *
     * @param value The disableCertChecks to set.
     * @return This builder for chaining.
     */
    public Builder setDisableCertChecks(boolean value) {
      copyOnWrite();
      instance.setDisableCertChecks(value);
      return this;
    }
    /**
     * <pre>
     * Disables TLS certificate checks
     * </pre>
     *
     * <code>bool disable_cert_checks = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearDisableCertChecks() {
      copyOnWrite();
      instance.clearDisableCertChecks();
      return this;
    }

    /**
     * <pre>
     * How long to wait for a response from the scanner before giving up
     * </pre>
     *
     * <code>.google.protobuf.UInt32Value scanning_response_timeout = 4;</code>
     *
     * @return Whether the scanningResponseTimeout field is set.
     */
    @Override
    public boolean hasScanningResponseTimeout() {
      return instance.hasScanningResponseTimeout();
    }
    /**
     * <pre>
     * How long to wait for a response from the scanner before giving up
     * </pre>
     *
     * <code>.google.protobuf.UInt32Value scanning_response_timeout = 4;</code>
     *
     * @return The scanningResponseTimeout.
     */
    @Override
    public com.google.protobuf.UInt32Value getScanningResponseTimeout() {
      return instance.getScanningResponseTimeout();
    }
    /**
     * <pre>
     * How long to wait for a response from the scanner before giving up
     * </pre>
     *
     * <code>.google.protobuf.UInt32Value scanning_response_timeout = 4;</code>
     */
    public Builder setScanningResponseTimeout(com.google.protobuf.UInt32Value value) {
      copyOnWrite();
      instance.setScanningResponseTimeout(value);
      return this;
      }
    /**
     * <pre>
     * How long to wait for a response from the scanner before giving up
     * </pre>
     *
     * <code>.google.protobuf.UInt32Value scanning_response_timeout = 4;</code>
     */
    public Builder setScanningResponseTimeout(
        com.google.protobuf.UInt32Value.Builder builderForValue) {
      copyOnWrite();
      instance.setScanningResponseTimeout(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * How long to wait for a response from the scanner before giving up
     * </pre>
     *
     * <code>.google.protobuf.UInt32Value scanning_response_timeout = 4;</code>
     */
    public Builder mergeScanningResponseTimeout(com.google.protobuf.UInt32Value value) {
      copyOnWrite();
      instance.mergeScanningResponseTimeout(value);
      return this;
    }
    /**
     * <pre>
     * How long to wait for a response from the scanner before giving up
     * </pre>
     *
     * <code>.google.protobuf.UInt32Value scanning_response_timeout = 4;</code>
     */
    public Builder clearScanningResponseTimeout() {  copyOnWrite();
      instance.clearScanningResponseTimeout();
      return this;
    }

    /**
     * <pre>
     * Chunk size used by the PDF export
     * </pre>
     *
     * <code>.google.protobuf.UInt32Value chunk_size_pdf_export = 5;</code>
     *
     * @return Whether the chunkSizePdfExport field is set.
     */
    @Override
    public boolean hasChunkSizePdfExport() {
      return instance.hasChunkSizePdfExport();
    }
    /**
     * <pre>
     * Chunk size used by the PDF export
     * </pre>
     *
     * <code>.google.protobuf.UInt32Value chunk_size_pdf_export = 5;</code>
     *
     * @return The chunkSizePdfExport.
     */
    @Override
    public com.google.protobuf.UInt32Value getChunkSizePdfExport() {
      return instance.getChunkSizePdfExport();
    }
    /**
     * <pre>
     * Chunk size used by the PDF export
     * </pre>
     *
     * <code>.google.protobuf.UInt32Value chunk_size_pdf_export = 5;</code>
     */
    public Builder setChunkSizePdfExport(com.google.protobuf.UInt32Value value) {
      copyOnWrite();
      instance.setChunkSizePdfExport(value);
      return this;
      }
    /**
     * <pre>
     * Chunk size used by the PDF export
     * </pre>
     *
     * <code>.google.protobuf.UInt32Value chunk_size_pdf_export = 5;</code>
     */
    public Builder setChunkSizePdfExport(
        com.google.protobuf.UInt32Value.Builder builderForValue) {
      copyOnWrite();
      instance.setChunkSizePdfExport(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * Chunk size used by the PDF export
     * </pre>
     *
     * <code>.google.protobuf.UInt32Value chunk_size_pdf_export = 5;</code>
     */
    public Builder mergeChunkSizePdfExport(com.google.protobuf.UInt32Value value) {
      copyOnWrite();
      instance.mergeChunkSizePdfExport(value);
      return this;
    }
    /**
     * <pre>
     * Chunk size used by the PDF export
     * </pre>
     *
     * <code>.google.protobuf.UInt32Value chunk_size_pdf_export = 5;</code>
     */
    public Builder clearChunkSizePdfExport() {  copyOnWrite();
      instance.clearChunkSizePdfExport();
      return this;
    }

    /**
     * <pre>
     * Whether to remember the last used scan settings
     * </pre>
     *
     * <code>.google.protobuf.BoolValue remember_scan_settings = 6;</code>
     *
     * @return Whether the rememberScanSettings field is set.
     */
    @Override
    public boolean hasRememberScanSettings() {
      return instance.hasRememberScanSettings();
    }
    /**
     * <pre>
     * Whether to remember the last used scan settings
     * </pre>
     *
     * <code>.google.protobuf.BoolValue remember_scan_settings = 6;</code>
     *
     * @return The rememberScanSettings.
     */
    @Override
    public com.google.protobuf.BoolValue getRememberScanSettings() {
      return instance.getRememberScanSettings();
    }
    /**
     * <pre>
     * Whether to remember the last used scan settings
     * </pre>
     *
     * <code>.google.protobuf.BoolValue remember_scan_settings = 6;</code>
     */
    public Builder setRememberScanSettings(com.google.protobuf.BoolValue value) {
      copyOnWrite();
      instance.setRememberScanSettings(value);
      return this;
      }
    /**
     * <pre>
     * Whether to remember the last used scan settings
     * </pre>
     *
     * <code>.google.protobuf.BoolValue remember_scan_settings = 6;</code>
     */
    public Builder setRememberScanSettings(
        com.google.protobuf.BoolValue.Builder builderForValue) {
      copyOnWrite();
      instance.setRememberScanSettings(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * Whether to remember the last used scan settings
     * </pre>
     *
     * <code>.google.protobuf.BoolValue remember_scan_settings = 6;</code>
     */
    public Builder mergeRememberScanSettings(com.google.protobuf.BoolValue value) {
      copyOnWrite();
      instance.mergeRememberScanSettings(value);
      return this;
    }
    /**
     * <pre>
     * Whether to remember the last used scan settings
     * </pre>
     *
     * <code>.google.protobuf.BoolValue remember_scan_settings = 6;</code>
     */
    public Builder clearRememberScanSettings() {  copyOnWrite();
      instance.clearRememberScanSettings();
      return this;
    }

    /**
     * <pre>
     * Internal - Last used scan settings.
     * </pre>
     *
     * <code>.google.protobuf.StringValue last_used_scan_settings = 7;</code>
     *
     * @return Whether the lastUsedScanSettings field is set.
     */
    @Override
    public boolean hasLastUsedScanSettings() {
      return instance.hasLastUsedScanSettings();
    }
    /**
     * <pre>
     * Internal - Last used scan settings.
     * </pre>
     *
     * <code>.google.protobuf.StringValue last_used_scan_settings = 7;</code>
     *
     * @return The lastUsedScanSettings.
     */
    @Override
    public com.google.protobuf.StringValue getLastUsedScanSettings() {
      return instance.getLastUsedScanSettings();
    }
    /**
     * <pre>
     * Internal - Last used scan settings.
     * </pre>
     *
     * <code>.google.protobuf.StringValue last_used_scan_settings = 7;</code>
     */
    public Builder setLastUsedScanSettings(com.google.protobuf.StringValue value) {
      copyOnWrite();
      instance.setLastUsedScanSettings(value);
      return this;
      }
    /**
     * <pre>
     * Internal - Last used scan settings.
     * </pre>
     *
     * <code>.google.protobuf.StringValue last_used_scan_settings = 7;</code>
     */
    public Builder setLastUsedScanSettings(
        com.google.protobuf.StringValue.Builder builderForValue) {
      copyOnWrite();
      instance.setLastUsedScanSettings(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * Internal - Last used scan settings.
     * </pre>
     *
     * <code>.google.protobuf.StringValue last_used_scan_settings = 7;</code>
     */
    public Builder mergeLastUsedScanSettings(com.google.protobuf.StringValue value) {
      copyOnWrite();
      instance.mergeLastUsedScanSettings(value);
      return this;
    }
    /**
     * <pre>
     * Internal - Last used scan settings.
     * </pre>
     *
     * <code>.google.protobuf.StringValue last_used_scan_settings = 7;</code>
     */
    public Builder clearLastUsedScanSettings() {  copyOnWrite();
      instance.clearLastUsedScanSettings();
      return this;
    }

    /**
     * <pre>
     * Internal - Last used scan settings UI state.
     * </pre>
     *
     * <code>.google.protobuf.StringValue last_used_scan_settings_ui_state = 9;</code>
     *
     * @return Whether the lastUsedScanSettingsUiState field is set.
     */
    @Override
    public boolean hasLastUsedScanSettingsUiState() {
      return instance.hasLastUsedScanSettingsUiState();
    }
    /**
     * <pre>
     * Internal - Last used scan settings UI state.
     * </pre>
     *
     * <code>.google.protobuf.StringValue last_used_scan_settings_ui_state = 9;</code>
     *
     * @return The lastUsedScanSettingsUiState.
     */
    @Override
    public com.google.protobuf.StringValue getLastUsedScanSettingsUiState() {
      return instance.getLastUsedScanSettingsUiState();
    }
    /**
     * <pre>
     * Internal - Last used scan settings UI state.
     * </pre>
     *
     * <code>.google.protobuf.StringValue last_used_scan_settings_ui_state = 9;</code>
     */
    public Builder setLastUsedScanSettingsUiState(com.google.protobuf.StringValue value) {
      copyOnWrite();
      instance.setLastUsedScanSettingsUiState(value);
      return this;
      }
    /**
     * <pre>
     * Internal - Last used scan settings UI state.
     * </pre>
     *
     * <code>.google.protobuf.StringValue last_used_scan_settings_ui_state = 9;</code>
     */
    public Builder setLastUsedScanSettingsUiState(
        com.google.protobuf.StringValue.Builder builderForValue) {
      copyOnWrite();
      instance.setLastUsedScanSettingsUiState(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * Internal - Last used scan settings UI state.
     * </pre>
     *
     * <code>.google.protobuf.StringValue last_used_scan_settings_ui_state = 9;</code>
     */
    public Builder mergeLastUsedScanSettingsUiState(com.google.protobuf.StringValue value) {
      copyOnWrite();
      instance.mergeLastUsedScanSettingsUiState(value);
      return this;
    }
    /**
     * <pre>
     * Internal - Last used scan settings UI state.
     * </pre>
     *
     * <code>.google.protobuf.StringValue last_used_scan_settings_ui_state = 9;</code>
     */
    public Builder clearLastUsedScanSettingsUiState() {  copyOnWrite();
      instance.clearLastUsedScanSettingsUiState();
      return this;
    }

    /**
     * <pre>
     * Internal - Whether the session files have been migrated
     * </pre>
     *
     * <code>bool migrated_session_files = 8;</code>
     *
     * @return The migratedSessionFiles.
     */
    @Override
    public boolean getMigratedSessionFiles() {
      return instance.getMigratedSessionFiles();
    }
    /**
     * <pre>
     * Internal - Whether the session files have been migrated
     * </pre>
     *
     * <code>bool migrated_session_files = 8;</code>
     *
     * @param value The migratedSessionFiles to set.
     * @return This builder for chaining.
     */
    public Builder setMigratedSessionFiles(boolean value) {
      copyOnWrite();
      instance.setMigratedSessionFiles(value);
      return this;
    }
    /**
     * <pre>
     * Internal - Whether the session files have been migrated
     * </pre>
     *
     * <code>bool migrated_session_files = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearMigratedSessionFiles() {
      copyOnWrite();
      instance.clearMigratedSessionFiles();
      return this;
    }
  }
  @SuppressWarnings("unchecked")
  @Override
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ScanBridgeSettings();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "autoCleanup_",
            "writeDebug_",
            "disableCertChecks_",
            "scanningResponseTimeout_",
            "chunkSizePdfExport_",
            "rememberScanSettings_",
            "lastUsedScanSettings_",
            "migratedSessionFiles_",
            "lastUsedScanSettingsUiState_",
          };
          String info =
              "\u0000\t\u0000\u0001\u0001\t\t\u0000\u0000\u0000\u0001\u0007\u0002\u0007\u0003\u0007"
                  + "\u0004\u1009\u0000\u0005\u1009\u0001\u0006\u1009\u0002\u0007\u1009\u0003\b\u0007"
                  + "\t\u1009\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<io.github.solrinia.scanbridge.proto.ScanBridgeSettings> parser = PARSER;
        if (parser == null) {
          synchronized (io.github.solrinia.scanbridge.proto.ScanBridgeSettings.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<io.github.solrinia.scanbridge.proto.ScanBridgeSettings>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    }
    throw null;
  }


  private static final io.github.solrinia.scanbridge.proto.ScanBridgeSettings DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ScanBridgeSettings();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      ScanBridgeSettings.class, DEFAULT_INSTANCE);
  }

  public static io.github.solrinia.scanbridge.proto.ScanBridgeSettings getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ScanBridgeSettings> PARSER;

  public static com.google.protobuf.Parser<ScanBridgeSettings> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
