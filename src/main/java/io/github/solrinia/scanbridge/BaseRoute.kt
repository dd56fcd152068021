/*
 * Serializable sealed marker type; its implementations must share this module and package.
 */
package io.github.solrinia.scanbridge

import kotlinx.serialization.Serializable

@Serializable sealed interface BaseRoute
