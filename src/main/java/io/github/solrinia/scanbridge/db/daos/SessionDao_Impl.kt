/*
 * Implements SessionDao for the `sessions` table on Room's SQLite statement layer, turning each
 * row's four columns into a Session and back. Writes go through three entity adapters built once
 * per instance, or through prepared UPDATE and DELETE statements. Each write runs inside
 * performSuspending with write access and a transaction. Reads prepare a SELECT, look up column
 * indices by name, step through the rows and rebuild each Session through the same converter
 * instances. Because every method shares those converters, a key written by one method is encoded
 * the same way when another method binds it in a WHERE clause. The Flow methods run their query
 * again each time Room reports a change to the `sessions` table.
 */
package io.github.solrinia.scanbridge.db.daos

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import io.github.solrinia.esclkt.ScanSettings
import io.github.solrinia.scanbridge.data.ui.ScanSettingsStateData
import io.github.solrinia.scanbridge.db.entities.Session
import io.github.solrinia.scanbridge.db.typeconverters.ScanSettingsTypeConverter
import io.github.solrinia.scanbridge.db.typeconverters.ScanSettingsUiDataTypeConverter
import io.github.solrinia.scanbridge.db.typeconverters.UuidTypeConverter

import kotlin.reflect.KClass
import kotlin.uuid.Uuid

import kotlinx.coroutines.flow.Flow

/**
 * Every method works through the given RoomDatabase, which hands out the connection and opens a
 * transaction when one is asked for; no statement outlives the lambda it is prepared in.
 */
@Suppress("DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class SessionDao_Impl(
  private val __db: RoomDatabase,
) : SessionDao {
  /**
   * Turns Uuid keys to text and back. Every insert, update, delete and WHERE binding goes through
   * this one instance, so the stored key and the looked-up key always share one string form.
   */
  private val __uuidTypeConverter: UuidTypeConverter = UuidTypeConverter()

  /**
   * Turns ScanSettings to a nullable string for the currentScanSettings column; a null result is
   * written as SQL NULL.
   */
  private val __scanSettingsTypeConverter: ScanSettingsTypeConverter = ScanSettingsTypeConverter()

  /**
   * Serializes the UI state into currentSettingsUIData; the same instance parses it back when rows
   * are read.
   */
  private val __scanSettingsUiDataTypeConverter: ScanSettingsUiDataTypeConverter =
      ScanSettingsUiDataTypeConverter()

  /**
   * Inserts one row per Session. With OR ABORT, a constraint clash fails the statement with an
   * exception that leaves insertAll's transaction, so the whole call fails rather than skipping
   * the row.
   */
  private val __insertAdapterOfSession: EntityInsertAdapter<Session> = object :
      EntityInsertAdapter<Session>() {
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `sessions` (`sessionId`,`currentScanSettings`,`currentSettingsUIData`,`currentPage`) VALUES (?,?,?,?)"

    // Parameter positions 1 to 4 follow the column order in the INSERT text; changing one without
    // the other would store values in the wrong columns.
    protected override fun bind(statement: SQLiteStatement, entity: Session) {
      statement.bindText(1, __uuidTypeConverter.uuidToString(entity.sessionId))
      val _tmpcurrentScanSettings: ScanSettings? = entity.currentScanSettings
      val _tmp: String? = __scanSettingsTypeConverter.toScanSettingsString(_tmpcurrentScanSettings)
      // A null from the converter becomes SQL NULL, which the read path maps back to a null
      // property.
      if (_tmp == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmp)
      }
      val _tmpcurrentSettingsUIData: ScanSettingsStateData? = entity.currentSettingsUIData
      val _tmp_1: String? =
          __scanSettingsUiDataTypeConverter.toScanSettingsString(_tmpcurrentSettingsUIData)
      if (_tmp_1 == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmp_1)
      }
      // SQLite integers are bound as Long, so the Int page index is widened here and narrowed
      // again with toInt when read.
      statement.bindLong(4, entity.currentPage.toLong())
    }
  }

  /**
   * Matches rows only by sessionId, so the other fields of the passed Session do not affect what
   * is deleted; if no row matches, nothing is deleted and no error is raised.
   */
  private val __deleteAdapterOfSession: EntityDeleteOrUpdateAdapter<Session> = object :
      EntityDeleteOrUpdateAdapter<Session>() {
    protected override fun createQuery(): String = "DELETE FROM `sessions` WHERE `sessionId` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Session) {
      statement.bindText(1, __uuidTypeConverter.uuidToString(entity.sessionId))
    }
  }

  /**
   * Rewrites every column of the row whose key equals the entity's sessionId. Placeholder 1 and
   * placeholder 5 get the same key, so the key itself never changes through this adapter.
   */
  private val __updateAdapterOfSession: EntityDeleteOrUpdateAdapter<Session> = object :
      EntityDeleteOrUpdateAdapter<Session>() {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `sessions` SET `sessionId` = ?,`currentScanSettings` = ?,`currentSettingsUIData` = ?,`currentPage` = ? WHERE `sessionId` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Session) {
      statement.bindText(1, __uuidTypeConverter.uuidToString(entity.sessionId))
      val _tmpcurrentScanSettings: ScanSettings? = entity.currentScanSettings
      val _tmp: String? = __scanSettingsTypeConverter.toScanSettingsString(_tmpcurrentScanSettings)
      if (_tmp == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmp)
      }
      val _tmpcurrentSettingsUIData: ScanSettingsStateData? = entity.currentSettingsUIData
      val _tmp_1: String? =
          __scanSettingsUiDataTypeConverter.toScanSettingsString(_tmpcurrentSettingsUIData)
      if (_tmp_1 == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmp_1)
      }
      statement.bindLong(4, entity.currentPage.toLong())
      // The fifth placeholder is the WHERE key. For a session whose id string is S, both the SET
      // sessionId value and the WHERE value are S.
      statement.bindText(5, __uuidTypeConverter.uuidToString(entity.sessionId))
    }
  }

  /**
   * Runs all inserts on one writer connection inside one transaction; an empty vararg does
   * nothing.
   */
  public override suspend fun insertAll(vararg sessions: Session): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfSession.insert(_connection, sessions)
  }

  /**
   * Delegates to the delete adapter, which binds only the key; compare deleteById, which needs
   * just the Uuid.
   */
  public override suspend fun delete(session: Session): Unit = performSuspending(__db, false, true)
      { _connection ->
    __deleteAdapterOfSession.handle(_connection, session)
  }

  /**
   * handleMultiple runs the UPDATE once per entity in one transaction; a Session with no stored
   * row changes nothing and does not fail.
   */
  public override suspend fun update(vararg sessions: Session): Unit = performSuspending(__db,
      false, true) { _connection ->
    __updateAdapterOfSession.handleMultiple(_connection, sessions)
  }

  /**
   * createFlow watches the `sessions` table and runs this block again after every write to it,
   * emitting a new list each time instead of changing an earlier one.
   */
  public override fun getAllFlow(): Flow<List<Session>> {
    val _sql: String = "SELECT * FROM sessions"
    return createFlow(__db, false, arrayOf("sessions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are found by name because SELECT * returns them in schema order; if a column is
        // missing, this throws before any row is read.
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfCurrentScanSettings: Int = getColumnIndexOrThrow(_stmt,
            "currentScanSettings")
        val _columnIndexOfCurrentSettingsUIData: Int = getColumnIndexOrThrow(_stmt,
            "currentSettingsUIData")
        val _columnIndexOfCurrentPage: Int = getColumnIndexOrThrow(_stmt, "currentPage")
        val _result: MutableList<Session> = mutableListOf()
        // Each true from step is one row; an empty table gives an empty list, never null.
        while (_stmt.step()) {
          val _tmpSessionId: Uuid
          val _tmp: String
          // sessionId is read as non-null text with no isNull check, and then parsed by the Uuid
          // converter.
          _tmp = _stmt.getText(_columnIndexOfSessionId)
          _tmpSessionId = __uuidTypeConverter.fromUUIDString(_tmp)
          val _tmpCurrentScanSettings: ScanSettings?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfCurrentScanSettings)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfCurrentScanSettings)
          }
          _tmpCurrentScanSettings = if (_tmp_1 == null) null
              else __scanSettingsTypeConverter.fromScanSettingsString(_tmp_1)
          val _tmpCurrentSettingsUIData: ScanSettingsStateData?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfCurrentSettingsUIData)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfCurrentSettingsUIData)
          }
          _tmpCurrentSettingsUIData = if (_tmp_2 == null) null
              else __scanSettingsUiDataTypeConverter.fromScanSettingsString(_tmp_2)
          val _tmpCurrentPage: Int
          // toInt keeps only the low 32 bits. Values written from an Int round-trip exactly, while
          // a larger value stored by other means would wrap.
          _tmpCurrentPage = _stmt.getLong(_columnIndexOfCurrentPage).toInt()
          _result.add(Session(_tmpSessionId, _tmpCurrentScanSettings, _tmpCurrentSettingsUIData,
              _tmpCurrentPage))
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a converter throws partway through
        // the rows.
        _stmt.close()
      }
    }
  }

  /**
   * Gives a one-shot snapshot of the same rows as getAllFlow, read-only and without a transaction,
   * and does not track later changes.
   */
  public override suspend fun getAll(): List<Session> {
    val _sql: String = "SELECT * FROM sessions"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfCurrentScanSettings: Int = getColumnIndexOrThrow(_stmt,
            "currentScanSettings")
        val _columnIndexOfCurrentSettingsUIData: Int = getColumnIndexOrThrow(_stmt,
            "currentSettingsUIData")
        val _columnIndexOfCurrentPage: Int = getColumnIndexOrThrow(_stmt, "currentPage")
        val _result: MutableList<Session> = mutableListOf()
        while (_stmt.step()) {
          val _tmpSessionId: Uuid
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfSessionId)
          _tmpSessionId = __uuidTypeConverter.fromUUIDString(_tmp)
          val _tmpCurrentScanSettings: ScanSettings?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfCurrentScanSettings)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfCurrentScanSettings)
          }
          _tmpCurrentScanSettings = if (_tmp_1 == null) null
              else __scanSettingsTypeConverter.fromScanSettingsString(_tmp_1)
          val _tmpCurrentSettingsUIData: ScanSettingsStateData?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfCurrentSettingsUIData)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfCurrentSettingsUIData)
          }
          _tmpCurrentSettingsUIData = if (_tmp_2 == null) null
              else __scanSettingsUiDataTypeConverter.fromScanSettingsString(_tmp_2)
          val _tmpCurrentPage: Int
          _tmpCurrentPage = _stmt.getLong(_columnIndexOfCurrentPage).toInt()
          _result.add(Session(_tmpSessionId, _tmpCurrentScanSettings, _tmpCurrentSettingsUIData,
              _tmpCurrentPage))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits null while no row has the id. The query runs again after any change to the `sessions`
   * table, even one to another session, so the same value can be emitted more than once.
   */
  public override fun getSessionFlowById(id: Uuid): Flow<Session?> {
    val _sql: String = "SELECT * FROM sessions WHERE sessionId = ?"
    return createFlow(__db, false, arrayOf("sessions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is bound with the same converter used on insert; this is why the text comparison
        // in the WHERE clause can match.
        _stmt.bindText(_argIndex, __uuidTypeConverter.uuidToString(id))
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfCurrentScanSettings: Int = getColumnIndexOrThrow(_stmt,
            "currentScanSettings")
        val _columnIndexOfCurrentSettingsUIData: Int = getColumnIndexOrThrow(_stmt,
            "currentSettingsUIData")
        val _columnIndexOfCurrentPage: Int = getColumnIndexOrThrow(_stmt, "currentPage")
        val _result: Session?
        if (_stmt.step()) {
          val _tmpSessionId: Uuid
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfSessionId)
          _tmpSessionId = __uuidTypeConverter.fromUUIDString(_tmp)
          val _tmpCurrentScanSettings: ScanSettings?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfCurrentScanSettings)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfCurrentScanSettings)
          }
          _tmpCurrentScanSettings = if (_tmp_1 == null) null
              else __scanSettingsTypeConverter.fromScanSettingsString(_tmp_1)
          val _tmpCurrentSettingsUIData: ScanSettingsStateData?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfCurrentSettingsUIData)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfCurrentSettingsUIData)
          }
          _tmpCurrentSettingsUIData = if (_tmp_2 == null) null
              else __scanSettingsUiDataTypeConverter.fromScanSettingsString(_tmp_2)
          val _tmpCurrentPage: Int
          _tmpCurrentPage = _stmt.getLong(_columnIndexOfCurrentPage).toInt()
          _result = Session(_tmpSessionId, _tmpCurrentScanSettings, _tmpCurrentSettingsUIData,
              _tmpCurrentPage)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Suspending one-shot form of the id lookup; it returns null when no row matches.
   */
  public override suspend fun getSessionById(id: Uuid): Session? {
    val _sql: String = "SELECT * FROM sessions WHERE sessionId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, __uuidTypeConverter.uuidToString(id))
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfCurrentScanSettings: Int = getColumnIndexOrThrow(_stmt,
            "currentScanSettings")
        val _columnIndexOfCurrentSettingsUIData: Int = getColumnIndexOrThrow(_stmt,
            "currentSettingsUIData")
        val _columnIndexOfCurrentPage: Int = getColumnIndexOrThrow(_stmt, "currentPage")
        val _result: Session?
        if (_stmt.step()) {
          val _tmpSessionId: Uuid
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfSessionId)
          _tmpSessionId = __uuidTypeConverter.fromUUIDString(_tmp)
          val _tmpCurrentScanSettings: ScanSettings?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfCurrentScanSettings)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfCurrentScanSettings)
          }
          _tmpCurrentScanSettings = if (_tmp_1 == null) null
              else __scanSettingsTypeConverter.fromScanSettingsString(_tmp_1)
          val _tmpCurrentSettingsUIData: ScanSettingsStateData?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfCurrentSettingsUIData)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfCurrentSettingsUIData)
          }
          _tmpCurrentSettingsUIData = if (_tmp_2 == null) null
              else __scanSettingsUiDataTypeConverter.fromScanSettingsString(_tmp_2)
          val _tmpCurrentPage: Int
          _tmpCurrentPage = _stmt.getLong(_columnIndexOfCurrentPage).toInt()
          _result = Session(_tmpSessionId, _tmpCurrentScanSettings, _tmpCurrentSettingsUIData,
              _tmpCurrentPage)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * performBlocking holds the calling thread until the query finishes. Otherwise the row mapping
   * is the same as in getSessionById.
   */
  public override fun getSessionByIdBlocking(id: Uuid): Session? {
    val _sql: String = "SELECT * FROM sessions WHERE sessionId = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, __uuidTypeConverter.uuidToString(id))
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfCurrentScanSettings: Int = getColumnIndexOrThrow(_stmt,
            "currentScanSettings")
        val _columnIndexOfCurrentSettingsUIData: Int = getColumnIndexOrThrow(_stmt,
            "currentSettingsUIData")
        val _columnIndexOfCurrentPage: Int = getColumnIndexOrThrow(_stmt, "currentPage")
        val _result: Session?
        if (_stmt.step()) {
          val _tmpSessionId: Uuid
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfSessionId)
          _tmpSessionId = __uuidTypeConverter.fromUUIDString(_tmp)
          val _tmpCurrentScanSettings: ScanSettings?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfCurrentScanSettings)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfCurrentScanSettings)
          }
          _tmpCurrentScanSettings = if (_tmp_1 == null) null
              else __scanSettingsTypeConverter.fromScanSettingsString(_tmp_1)
          val _tmpCurrentSettingsUIData: ScanSettingsStateData?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfCurrentSettingsUIData)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfCurrentSettingsUIData)
          }
          _tmpCurrentSettingsUIData = if (_tmp_2 == null) null
              else __scanSettingsUiDataTypeConverter.fromScanSettingsString(_tmp_2)
          val _tmpCurrentPage: Int
          _tmpCurrentPage = _stmt.getLong(_columnIndexOfCurrentPage).toInt()
          _result = Session(_tmpSessionId, _tmpCurrentScanSettings, _tmpCurrentSettingsUIData,
              _tmpCurrentPage)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Changes only currentPage and leaves both settings columns as they are; an unknown sessionId
   * updates zero rows without error.
   */
  public override suspend fun updateCurrentPage(sessionId: Uuid, pageIdx: Int): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE sessions SET currentPage = ? WHERE sessionId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // For pageIdx 3, the value 3 is bound to the first placeholder and the session's id string
      // to the second, giving SET currentPage = 3 for that key.
      _stmt.bindLong(_argIndex, pageIdx.toLong())
      _argIndex = 2
      _stmt.bindText(_argIndex, __uuidTypeConverter.uuidToString(sessionId))
      // A single step runs the UPDATE; it returns no rows, so its result is not read.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Replaces only the UI-state column, so currentScanSettings and currentPage keep their stored
   * values.
   */
  public override suspend fun updateScanSettingsUiData(sessionId: Uuid,
      uiData: ScanSettingsStateData): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE sessions SET currentSettingsUIData = ? WHERE sessionId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // uiData is non-null here, but the converter's result is nullable, so a null result is still
      // written as SQL NULL.
      val _tmp: String? = __scanSettingsUiDataTypeConverter.toScanSettingsString(uiData)
      if (_tmp == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp)
      }
      _argIndex = 2
      _stmt.bindText(_argIndex, __uuidTypeConverter.uuidToString(sessionId))
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes by key alone, so the caller does not have to load the Session first; a missing id
   * deletes nothing.
   */
  public override suspend fun deleteById(id: Uuid): Unit = performSuspending(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM sessions WHERE sessionId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, __uuidTypeConverter.uuidToString(id))
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns an empty list because all three converters are created inside this class and none has
   * to be supplied from outside.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
