/*
 * Exposes the stored custom scanners to the UI as a StateFlow, and passes add, lookup and delete
 * requests to the database DAO. Writes are launched in viewModelScope, so they return before the
 * database work finishes and are cancelled with the ViewModel.
 */
package io.github.solrinia.scanbridge.data.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import io.github.solrinia.scanbridge.db.ScanBridgeDb
import io.github.solrinia.scanbridge.db.daos.CustomScannerDao
import io.github.solrinia.scanbridge.db.entities.CustomScanner
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class CustomScannerViewModel(
    application: Application,
    appDb: ScanBridgeDb
) :
    AndroidViewModel(application) {

    private val customScannerDao: CustomScannerDao = appDb.customScannerDao()
    private val _customScanners: Flow<List<CustomScanner>> = customScannerDao.getAllFlow()

    /**
     * Starts as an empty list and collects the DAO flow only while subscribed. It keeps collecting
     * for 5000 ms after the last subscriber leaves, so a brief gap does not restart collection.
     */
    val customScanners: StateFlow<List<CustomScanner>> = _customScanners.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        emptyList()
    )

    fun addScanner(scanner: CustomScanner) {
        viewModelScope.launch {
            customScannerDao.insertAll(arrayOf(scanner))
        }
    }

    /**
     * Suspends rather than launching because it returns the result directly, so the caller
     * supplies the coroutine.
     */
    suspend fun loadScannerByUuid(scanner: Uuid) : CustomScanner? {
        return customScannerDao.getById(scanner)
    }

    fun deleteScanner(scanner: CustomScanner) {
        viewModelScope.launch {
            customScannerDao.delete(scanner)
        }
    }

    fun deleteScannerByUuid(scanner: Uuid) {
        viewModelScope.launch {
            customScannerDao.deleteById(scanner)
        }
    }
}
