/*
 * Stores and reads TempFile rows in the `tempfiles` table through Room, saving both UUID fields as
 * text by way of one shared UuidTypeConverter. Each write goes through a prebuilt adapter that
 * holds a fixed SQL statement and a bind routine, and it runs inside performSuspending as a write
 * transaction. Each read prepares a SELECT, finds the column indexes by name, builds TempFile
 * objects row by row and closes the statement in a finally block. The Flow readers use createFlow
 * on the `tempfiles` table, so the query runs again after the table changes; the suspend readers
 * return a single snapshot.
 */
package io.github.solrinia.scanbridge.db.daos

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import io.github.solrinia.scanbridge.db.entities.TempFile
import io.github.solrinia.scanbridge.db.typeconverters.UuidTypeConverter
import kotlin.reflect.KClass
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.Flow

@Suppress("SYNTHETIC_ACCESSOR")
public class TempFileDao_Impl(
    private val db: RoomDatabase
) : TempFileDao {
    /**
     * All binds and reads use this one instance, so a UUID written as text here must parse back
     * through fromUUIDString in the readers below.
     */
    private val uuidTypeConverter = UuidTypeConverter()

    private val insertAdapterOfTempFile: EntityInsertAdapter<TempFile> = object : EntityInsertAdapter<TempFile>() {
        // With OR ABORT, a constraint conflict makes the statement throw, and the surrounding
        // transaction rolls back the whole batch rather than skipping the bad row.
        protected override fun createQuery(): String = "INSERT OR ABORT INTO `tempfiles` (`tempFileId`,`ownerSessionId`,`path`) VALUES (?,?,?)"

        // The bind positions 1 to 3 match the column order in the INSERT text, so changing one
        // means changing the other.
        protected override fun bind(statement: SQLiteStatement, entity: TempFile) {
          statement.bindText(1, uuidTypeConverter.uuidToString(entity.tempFileId))
          statement.bindText(2, uuidTypeConverter.uuidToString(entity.ownerSessionId))
          statement.bindText(3, entity.path)
        }
    }

    private val deleteAdapterOfTempFile: EntityDeleteOrUpdateAdapter<TempFile> = object : EntityDeleteOrUpdateAdapter<TempFile>() {
        // Only tempFileId is bound, so the entity's other fields play no part in the match; when
        // no row has that id, nothing is deleted and no error is raised.
        protected override fun createQuery(): String = "DELETE FROM `tempfiles` WHERE `tempFileId` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: TempFile) {
          statement.bindText(1, uuidTypeConverter.uuidToString(entity.tempFileId))
        }
    }

    private val updateAdapterOfTempFile: EntityDeleteOrUpdateAdapter<TempFile> = object : EntityDeleteOrUpdateAdapter<TempFile>() {
        // The SET clause writes tempFileId back to itself, because positions 1 and 4 bind the same
        // value; this update can never move a row to a new id.
        protected override fun createQuery(): String = "UPDATE OR ABORT `tempfiles` SET `tempFileId` = ?,`ownerSessionId` = ?,`path` = ? WHERE `tempFileId` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: TempFile) {
          statement.bindText(1, uuidTypeConverter.uuidToString(entity.tempFileId))
          statement.bindText(2, uuidTypeConverter.uuidToString(entity.ownerSessionId))
          statement.bindText(3, entity.path)
          // Position 4 is the WHERE key; an entity whose id has no row updates nothing.
          statement.bindText(4, uuidTypeConverter.uuidToString(entity.tempFileId))
        }
    }


    /**
     * Inserts every element in one write transaction; an empty array writes nothing.
     */
    public override suspend fun insertAll(files: Array<out TempFile>): Unit = performSuspending(db, false, true) { _connection ->
        insertAdapterOfTempFile.insert(_connection, files)
    }

    /**
     * Same as insertAll, but takes a List.
     */
    public override suspend fun insertAllList(files: List<TempFile>): Unit = performSuspending(db, false, true) { _connection ->
        insertAdapterOfTempFile.insert(_connection, files)
    }

    /**
     * Removes the row keyed by this entity's tempFileId, in its own transaction.
     */
    public override suspend fun delete(session: TempFile): Unit = performSuspending(db, false, true) { _connection ->
        deleteAdapterOfTempFile.handle(_connection, session)
    }

    /**
     * handleMultiple runs the UPDATE once for each element, all inside one transaction, so a
     * conflict on one element rolls back the others.
     */
    public override suspend fun update(files: Array<out TempFile>): Unit = performSuspending(db, false, true) { _connection ->
        updateAdapterOfTempFile.handleMultiple(_connection, files)
    }

    public override fun getAllFlow(): Flow<List<TempFile>> {
        val _sql: String = "SELECT * FROM tempfiles"
        // The block runs once when collection starts and again after each invalidation of
        // `tempfiles`, and each run emits a new list.
        return createFlow(db, false, arrayOf("tempfiles")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // With SELECT *, the column positions are not fixed, so they are looked up by
                // name; a missing column throws instead of reading the wrong field.
                val _columnIndexOfTempFileId: Int = getColumnIndexOrThrow(_stmt, "tempFileId")
                val _columnIndexOfOwnerSessionId: Int = getColumnIndexOrThrow(_stmt, "ownerSessionId")
                val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
                val _result: MutableList<TempFile> = mutableListOf()
                while (_stmt.step()) {
                    val _item: TempFile
                    val _tmpTempFileId: Uuid
                    // Stored text is turned back into a Uuid by the same converter that wrote it.
                    _tmpTempFileId = uuidTypeConverter.fromUUIDString(_stmt.getText(_columnIndexOfTempFileId))
                    val _tmpOwnerSessionId: Uuid
                    _tmpOwnerSessionId = uuidTypeConverter.fromUUIDString(_stmt.getText(_columnIndexOfOwnerSessionId))
                    val _tmpPath: String
                    _tmpPath = _stmt.getText(_columnIndexOfPath)
                    _item = TempFile(_tmpTempFileId,_tmpOwnerSessionId,_tmpPath)
                    _result.add(_item)
                }
                _result
            } finally {
                // Closing in finally frees the statement even when a row fails to map.
                _stmt.close()
            }
        }
    }

    public override suspend fun getAll(): List<TempFile> {
        val _sql: String = "SELECT * FROM tempfiles"
        // Runs read-only and outside a transaction, so it returns the rows present at that moment
        // and does not track later changes.
        return performSuspending(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfTempFileId: Int = getColumnIndexOrThrow(_stmt, "tempFileId")
                val _columnIndexOfOwnerSessionId: Int = getColumnIndexOrThrow(_stmt, "ownerSessionId")
                val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
                val _result: MutableList<TempFile> = mutableListOf()
                while (_stmt.step()) {
                    val _item: TempFile
                    val _tmpTempFileId: Uuid
                    _tmpTempFileId = uuidTypeConverter.fromUUIDString(_stmt.getText(_columnIndexOfTempFileId))
                    val _tmpOwnerSessionId: Uuid
                    _tmpOwnerSessionId = uuidTypeConverter.fromUUIDString(_stmt.getText(_columnIndexOfOwnerSessionId))
                    val _tmpPath: String
                    _tmpPath = _stmt.getText(_columnIndexOfPath)
                    _item = TempFile(_tmpTempFileId,_tmpOwnerSessionId,_tmpPath)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun getFilesFlowBySessionId(sessionId: Uuid): Flow<List<TempFile>> {
        // Filters on ownerSessionId; a session with no files gives an empty list, not null.
        val _sql: String = "SELECT * FROM tempfiles WHERE ownerSessionId = ?"
        return createFlow(db, false, arrayOf("tempfiles")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The session id is bound as converter text, so it matches only if it has the same
                // text form that insert stored.
                _stmt.bindText(_argIndex, uuidTypeConverter.uuidToString(sessionId))
                val _columnIndexOfTempFileId: Int = getColumnIndexOrThrow(_stmt, "tempFileId")
                val _columnIndexOfOwnerSessionId: Int = getColumnIndexOrThrow(_stmt, "ownerSessionId")
                val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
                val _result: MutableList<TempFile> = mutableListOf()
                while (_stmt.step()) {
                    val _item: TempFile
                    val _tmpTempFileId: Uuid
                    _tmpTempFileId = uuidTypeConverter.fromUUIDString(_stmt.getText(_columnIndexOfTempFileId))
                    val _tmpOwnerSessionId: Uuid
                    _tmpOwnerSessionId = uuidTypeConverter.fromUUIDString(_stmt.getText(_columnIndexOfOwnerSessionId))
                    val _tmpPath: String
                    _tmpPath = _stmt.getText(_columnIndexOfPath)
                    _item = TempFile(_tmpTempFileId,_tmpOwnerSessionId,_tmpPath)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun getFilesBySessionId(sessionId: Uuid): List<TempFile> {
        // One-shot version of getFilesFlowBySessionId, with the same binding and mapping.
        val _sql: String = "SELECT * FROM tempfiles WHERE ownerSessionId = ?"
        return performSuspending(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, uuidTypeConverter.uuidToString(sessionId))
                val _columnIndexOfTempFileId: Int = getColumnIndexOrThrow(_stmt, "tempFileId")
                val _columnIndexOfOwnerSessionId: Int = getColumnIndexOrThrow(_stmt, "ownerSessionId")
                val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
                val _result: MutableList<TempFile> = mutableListOf()
                while (_stmt.step()) {
                    val _item: TempFile
                    val _tmpTempFileId: Uuid
                    _tmpTempFileId = uuidTypeConverter.fromUUIDString(_stmt.getText(_columnIndexOfTempFileId))
                    val _tmpOwnerSessionId: Uuid
                    _tmpOwnerSessionId = uuidTypeConverter.fromUUIDString(_stmt.getText(_columnIndexOfOwnerSessionId))
                    val _tmpPath: String
                    _tmpPath = _stmt.getText(_columnIndexOfPath)
                    _item = TempFile(_tmpTempFileId,_tmpOwnerSessionId,_tmpPath)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * Returns an empty list because this class builds its UuidTypeConverter itself, so no
         * converter has to be supplied from outside.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
