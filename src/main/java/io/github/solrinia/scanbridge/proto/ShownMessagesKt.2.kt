package io.github.solrinia.scanbridge.proto

@kotlin.jvm.JvmName("-initializeshownMessages")
inline fun shownMessages(block: io.github.solrinia.scanbridge.proto.ShownMessagesKt.Dsl.() -> kotlin.Unit): io.github.solrinia.scanbridge.proto.ShownMessages =
  io.github.solrinia.scanbridge.proto.ShownMessagesKt.Dsl._create(io.github.solrinia.scanbridge.proto.ShownMessages.newBuilder()).apply { block() }._build()

/**
 * Builds on this message's builder, so fields the block leaves unset keep their current values;
 * the receiver stays unchanged.
 */
inline fun io.github.solrinia.scanbridge.proto.ShownMessages.copy(block: io.github.solrinia.scanbridge.proto.ShownMessagesKt.Dsl.() -> kotlin.Unit): io.github.solrinia.scanbridge.proto.ShownMessages =
  io.github.solrinia.scanbridge.proto.ShownMessagesKt.Dsl._create(this.toBuilder()).apply { block() }._build()
