/*
 * Applies a settings transform to the view model's current session and stores the result through
 * the model's session DAO.
 */
package io.github.solrinia.scanbridge.data.ui

import io.github.solrinia.esclkt.ScanSettings
import timber.log.Timber

internal class UpdateSettingsAction(
    private val model: ScanningScreenViewModel,
    private val transform: (ScanSettings) -> ScanSettings,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // A missing session for the id ends the action with no transform, logging or write.
        val session = model.sessionDao.getSessionById(model.sessionID) ?: return
        val oldScanSettings = session.currentScanSettings

        // Sessions without settings keep them unset
        val newSession = session.copy(currentScanSettings = oldScanSettings?.let(transform))
        Timber.d("Settings updated ${newSession.currentScanSettings}")

        // The copy differs from the loaded session only in currentScanSettings; every other field
        // is written back as it was read.
        model.sessionDao.update(newSession)
    }
}
