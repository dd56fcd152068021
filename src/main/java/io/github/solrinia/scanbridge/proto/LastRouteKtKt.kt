@file:JvmName("LastRouteKtKt")

package io.github.solrinia.scanbridge.proto

import com.google.protobuf.StringValue

/**
 * Constructs a [LastRoute] using the [LastRouteKt] DSL.
 * @param block A lambda to configure the [LastRoute].
 */
@kotlin.jvm.JvmName("-initializelastRoute")
public inline fun lastRoute(block: LastRouteKt.Dsl.() -> Unit): LastRoute =
  LastRouteKt.Dsl._create(LastRoute.newBuilder()).apply { block() }._build()
/**
 * Edits a builder copy of this message, so fields the block does not touch keep their values.
 */
public inline fun LastRoute.copy(block: LastRouteKt.Dsl.() -> Unit): LastRoute =
  LastRouteKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * `<code>.google.protobuf.StringValue last_route = 1;</code>`
 */
public val LastRouteOrBuilder.lastRouteOrNull: StringValue?
  get() = if (hasLastRoute()) {
    getLastRoute()
  } else {
    null
  }
