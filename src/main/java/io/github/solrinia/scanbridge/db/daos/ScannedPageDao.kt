package io.github.solrinia.scanbridge.db.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.github.solrinia.scanbridge.db.entities.ScannedPage
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.Flow

@Dao
interface ScannedPageDao {
  @Insert suspend fun insert(page: ScannedPage)

  @Update suspend fun update(page: ScannedPage)

  @Delete suspend fun delete(page: ScannedPage)

  /**
   * Emits null while no page has this id.
   */
  @Query("SELECT * FROM scannedpages WHERE scanId = :scanId") fun getByScanIdFlow(scanId: Uuid): Flow<ScannedPage?>

  @Query("SELECT * FROM scannedpages WHERE ownerSessionId = :sessionId ORDER BY orderIndex") suspend fun getAllForSession(sessionId: Uuid): List<ScannedPage>

  @Query("SELECT * FROM scannedpages WHERE ownerSessionId = :sessionId ORDER BY orderIndex") fun getAllForSessionFlow(sessionId: Uuid): Flow<List<ScannedPage>>

  /**
   * Exchanges the two pages' orderIndex in one transaction. The first page is parked at -1 on the
   * way, so the unique (ownerSessionId, orderIndex) index never sees a duplicate.
   */
  @Transaction suspend fun swapOrder(first: ScannedPage, second: ScannedPage)
}
