/*
 * Declares the suspend and Flow-based operations on the customscanners table, where each row is
 * keyed by a Uuid.
 */
package io.github.solrinia.scanbridge.db.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.github.solrinia.scanbridge.db.entities.CustomScanner
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.Flow

@Dao
interface CustomScannerDao {
  /**
   * A scanner whose key is already stored replaces that row instead of failing the insert.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun insertAll(scanners: Array<CustomScanner>)

  @Delete suspend fun delete(scanner: CustomScanner)

  @Update suspend fun update(vararg users: CustomScanner)

  /**
   * Emits a fresh list each time the table changes, while getAll reads once.
   */
  @Query("SELECT * FROM customscanners") fun getAllFlow(): Flow<List<CustomScanner>>

  @Query("SELECT * FROM customscanners") suspend fun getAll(): List<CustomScanner>

  @Query("SELECT * FROM customscanners WHERE uuid = :id") suspend fun getById(id: Uuid): CustomScanner?

  @Query("DELETE FROM customscanners WHERE uuid = :id") suspend fun deleteById(id: Uuid)
}
