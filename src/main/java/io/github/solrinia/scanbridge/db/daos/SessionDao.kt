/*
 * Declares the suspend, Flow and blocking operations for Session rows, which the queries read and
 * write in the categories table keyed by uuid. Besides whole-row writes, two UPDATE queries each
 * change one column of a single session.
 */
package io.github.solrinia.scanbridge.db.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.github.solrinia.scanbridge.data.ui.ScanSettingsStateData
import io.github.solrinia.scanbridge.db.entities.Session
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.Flow

@Dao
interface SessionDao {
  /**
   * A session whose key is already stored replaces that row instead of failing.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun insertAll(vararg sessions: Session)

  @Delete suspend fun delete(session: Session)

  @Update suspend fun update(vararg sessions: Session)

  /**
   * Emits the full list again whenever the categories table changes.
   */
  @Query("SELECT * FROM categories") fun getAllFlow(): Flow<List<Session>>

  @Query("SELECT * FROM categories") suspend fun getAll(): List<Session>

  @Query("SELECT * FROM categories WHERE uuid = :id") suspend fun getSessionById(id: Uuid): Session?

  @Query("SELECT * FROM categories WHERE uuid = :id") fun getSessionFlowById(id: Uuid): Flow<Session?>

  /**
   * Neither suspend nor a Flow, so it runs on the calling thread and returns once; null if the
   * uuid is absent.
   */
  @Query("SELECT * FROM categories WHERE uuid = :id") fun getSessionByIdBlocking(id: Uuid): Session?

  @Query("UPDATE categories SET currentPage = :pageIdx WHERE uuid = :sessionId") suspend fun updateCurrentPage(sessionId: Uuid, pageIdx: Int)

  /**
   * Writes only the scanSettingsUiData column and leaves the rest of the row untouched; an unknown
   * sessionId updates nothing.
   */
  @Query("UPDATE categories SET scanSettingsUiData = :uiData WHERE uuid = :sessionId") suspend fun updateScanSettingsUiData(sessionId: Uuid, uiData: ScanSettingsStateData)

  @Query("DELETE FROM categories WHERE uuid = :id") suspend fun deleteById(id: Uuid)
}
