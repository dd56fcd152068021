/*
 * Kotlin builder DSL for LastRoute messages. Dsl wraps a LastRoute.Builder and forwards every
 * property and function to it. The top-level lastRoute and copy functions bracket a configuration
 * block between _create and _build, so callers only ever receive a finished message.
 */
package io.github.solrinia.scanbridge.proto

public object LastRouteKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: io.github.solrinia.scanbridge.proto.LastRoute.Builder
  ) {
    /**
     * The private constructor plus _create means a Dsl exists only around a builder supplied by
     * the inline entry points. PublishedApi lets those public inline functions call this internal
     * member.
     */
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: io.github.solrinia.scanbridge.proto.LastRoute.Builder): Dsl = Dsl(builder)
    }

    /**
     * Runs after the configuration block and produces the LastRoute from whatever the block left
     * in the builder.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): io.github.solrinia.scanbridge.proto.LastRoute = _builder.build()

    /**
     * <code>.google.protobuf.StringValue last_route = 1;</code>
     */
    public var lastRoute: com.google.protobuf.StringValue
      @JvmName("getLastRoute")
      get() = _builder.getLastRoute()
      @JvmName("setLastRoute")
      set(value) {
        // Setting any StringValue marks last_route as present, so hasLastRoute becomes true and
        // lastRouteOrNull stops returning null.
        _builder.setLastRoute(value)
      }
    /**
     * <code>.google.protobuf.StringValue last_route = 1;</code>
     */
    public fun clearLastRoute() {
      // Clearing removes the wrapper. The getter then reads the default StringValue instance,
      // while hasLastRoute reports false.
      _builder.clearLastRoute()
    }
    /**
     * <code>.google.protobuf.StringValue last_route = 1;</code>
     * @return Whether the lastRoute field is set.
     */
    public fun hasLastRoute(): kotlin.Boolean {
      return _builder.hasLastRoute()
    }
    /**
     * <code>.google.protobuf.StringValue last_route = 1;</code>
     */
     public val Dsl.lastRouteOrNull: com.google.protobuf.StringValue? get() = _builder.lastRouteOrNull
  }
}
