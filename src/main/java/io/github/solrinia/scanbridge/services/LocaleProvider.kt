/*
 * Declares a read-only state flow of the current locale that callers can observe.
 */
package io.github.solrinia.scanbridge.services

import java.util.Locale
import kotlinx.coroutines.flow.StateFlow

interface LocaleProvider {
    val locale: StateFlow<Locale>
}
