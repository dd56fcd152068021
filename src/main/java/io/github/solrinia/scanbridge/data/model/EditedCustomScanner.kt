/*
 * Tells whether a new custom scanner is being created or an existing one is being edited.
 */
package io.github.solrinia.scanbridge.data.model

import io.github.solrinia.scanbridge.db.entities.CustomScanner

sealed class EditedCustomScanner {
    data object New : EditedCustomScanner()

    data class EditingOld(val scanner: CustomScanner) : EditedCustomScanner()
}
