/*
 * Sends Ktor client log messages to Timber as debug entries tagged ESCLRequestClient.
 */
package io.github.solrinia.scanbridge.data.ui

import io.ktor.client.plugins.logging.Logger
import timber.log.Timber

internal class EsclRequestLogger : Logger {
  override fun log(message: String) {
    Timber.tag("ESCLRequestClient").d(message)
  }
}
