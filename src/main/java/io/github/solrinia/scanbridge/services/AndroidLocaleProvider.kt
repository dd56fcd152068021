/*
 * Holds the default locale in a state flow, read once at construction and read again only when
 * update is called.
 */
package io.github.solrinia.scanbridge.services

import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

class AndroidLocaleProvider :
    LocaleProvider {
    private val _locale: MutableStateFlow<Locale> = MutableStateFlow(Locale.getDefault())
    override val locale: StateFlow<Locale> = _locale.asStateFlow()

    /**
     * A state flow ignores a value equal to its current one, so collectors are notified only when
     * the locale actually changed.
     */
    internal fun update() {
        val newLocale = Locale.getDefault()
        Timber.d("Locale updated to $newLocale")
        _locale.value = newLocale
    }
}
