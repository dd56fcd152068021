package io.github.solrinia.scanbridge.proto

/**
 * The leading dash in the JVM name keeps Java from calling this. Unset fields keep proto defaults,
 * so thankPlayOne starts false.
 */
@kotlin.jvm.JvmName("-initializeshownMessages")
inline fun shownMessages(block: io.github.solrinia.scanbridge.proto.ShownMessagesKt.Dsl.() -> kotlin.Unit): io.github.solrinia.scanbridge.proto.ShownMessages =
  io.github.solrinia.scanbridge.proto.ShownMessagesKt.Dsl._create(io.github.solrinia.scanbridge.proto.ShownMessages.newBuilder()).apply { block() }._build()
public object ShownMessagesKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: io.github.solrinia.scanbridge.proto.ShownMessages.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: io.github.solrinia.scanbridge.proto.ShownMessages.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): io.github.solrinia.scanbridge.proto.ShownMessages = _builder.build()

    /**
     * <code>bool thank_play_one = 1;</code>
     */
    public var thankPlayOne: kotlin.Boolean
      @JvmName("getThankPlayOne")
      get() = _builder.getThankPlayOne()
      @JvmName("setThankPlayOne")
      set(value) {
        _builder.setThankPlayOne(value)
      }
    /**
     * <code>bool thank_play_one = 1;</code>
     */
    public fun clearThankPlayOne() {
      // Plain bool without presence: after clearing it reads false, the same as never set.
      _builder.clearThankPlayOne()
    }
  }
}
/**
 * Builds a new message from toBuilder and does not modify the receiver.
 * Builds on this message's builder, so fields the block leaves unset keep their current values;
 * the receiver stays unchanged.
 */
@kotlin.jvm.JvmSynthetic
inline fun io.github.solrinia.scanbridge.proto.ShownMessages.copy(block: io.github.solrinia.scanbridge.proto.ShownMessagesKt.Dsl.() -> kotlin.Unit): io.github.solrinia.scanbridge.proto.ShownMessages =
  io.github.solrinia.scanbridge.proto.ShownMessagesKt.Dsl._create(this.toBuilder()).apply { block() }._build()
