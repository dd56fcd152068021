/*
 * Declares Room access to the temp-file rows, which record scratch files by owner session. The
 * Flow queries emit again when the table changes, and the suspend ones return one snapshot.
 */
package io.github.solrinia.scanbridge.db.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import io.github.solrinia.scanbridge.db.entities.TempFile
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.Flow

@Dao
interface TempFileDao {
    /**
     * Array and list versions of insert do the same job. An existing key fails the insert.
     */
    @Insert suspend fun insertAll(files: Array<out TempFile>)

    @Insert suspend fun insertAllList(files: List<TempFile>)

    @Delete suspend fun delete(session: TempFile)

    @Update suspend fun update(files: Array<out TempFile>)

    /**
     * Covers every session, unlike the queries below.
     */
    @Query("SELECT * FROM tempfiles") fun getAllFlow(): Flow<List<TempFile>>

    @Query("SELECT * FROM tempfiles") suspend fun getAll(): List<TempFile>

    @Query("SELECT * FROM tempfiles WHERE ownerSessionId = :sessionId") fun getFilesFlowBySessionId(sessionId: Uuid): Flow<List<TempFile>>

    @Query("SELECT * FROM tempfiles WHERE ownerSessionId = :sessionId") suspend fun getFilesBySessionId(sessionId: Uuid): List<TempFile>
}
