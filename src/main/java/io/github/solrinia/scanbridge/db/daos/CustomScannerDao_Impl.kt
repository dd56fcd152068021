/*
 * Implements CustomScannerDao over a RoomDatabase by preparing and binding SQLite statements
 * itself. The init block builds an insert, a delete and an update adapter, each pairing a SQL
 * string with a bind step that turns the Uuid and Url fields into text through the two converter
 * fields. The read queries use the same converters in reverse to rebuild CustomScanner objects.
 * Writes go through performSuspending on a writable connection inside a transaction, and getAll
 * and getById use a read-only connection without one. getAllFlow goes through createFlow, which
 * re-runs its query whenever the customscanners table changes.
 */
package io.github.solrinia.scanbridge.db.daos

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import io.github.solrinia.scanbridge.db.entities.CustomScanner
import io.github.solrinia.scanbridge.db.typeconverters.UrlTypeConverter
import io.github.solrinia.scanbridge.db.typeconverters.UuidTypeConverter
import io.ktor.http.Url
import kotlin.reflect.KClass
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.Flow

@Suppress(
  "CAST_NEVER_SUCCEEDS",
  "UNCHECKED_CAST",
)
public class CustomScannerDao_Impl(
  __db: RoomDatabase,
) : CustomScannerDao {
  private val __db: RoomDatabase

  /**
   * Every uuid bind and read below goes through this converter, so stored keys and WHERE arguments
   * share one text form.
   */
  private val __uuidTypeConverter: UuidTypeConverter = UuidTypeConverter()

  private val __urlTypeConverter: UrlTypeConverter = UrlTypeConverter()

  private val __insertAdapterOfCustomScanner: EntityInsertAdapter<CustomScanner>

  private val __deleteAdapterOfCustomScanner: EntityDeleteOrUpdateAdapter<CustomScanner>

  private val __updateAdapterOfCustomScanner: EntityDeleteOrUpdateAdapter<CustomScanner>
  init {
    this.__db = __db
    // Column order fixes the bind positions: uuid 1, name 2, url 3; with OR REPLACE a stored row
    // whose key conflicts is removed and the new row written, so inserting three scanners where
    // one collides still leaves one row per uuid.
    this.__insertAdapterOfCustomScanner = object : EntityInsertAdapter<CustomScanner>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `customscanners` (`uuid`,`name`,`url`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CustomScanner) {
        statement.bindText(1, __uuidTypeConverter.uuidToString(entity.uuid))
        statement.bindText(2, entity.name)
        statement.bindText(3, __urlTypeConverter.toUrlString(entity.url))
      }
    }
    // Matches on uuid alone, so only the key of the passed scanner matters; a scanner with no
    // stored row deletes nothing.
    this.__deleteAdapterOfCustomScanner = object : EntityDeleteOrUpdateAdapter<CustomScanner>() {
      protected override fun createQuery(): String = "DELETE FROM `customscanners` WHERE `uuid` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CustomScanner) {
        statement.bindText(1, __uuidTypeConverter.uuidToString(entity.uuid))
      }
    }
    // The uuid is bound twice, at 1 for SET and 4 for WHERE, so a scanner with uuid U runs SET
    // uuid = U ... WHERE uuid = U and keeps its key; with no matching row nothing changes, and OR
    // ABORT stops this statement on a constraint violation.
    this.__updateAdapterOfCustomScanner = object : EntityDeleteOrUpdateAdapter<CustomScanner>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `customscanners` SET `uuid` = ?,`name` = ?,`url` = ? WHERE `uuid` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CustomScanner) {
        statement.bindText(1, __uuidTypeConverter.uuidToString(entity.uuid))
        statement.bindText(2, entity.name)
        statement.bindText(3, __urlTypeConverter.toUrlString(entity.url))
        statement.bindText(4, __uuidTypeConverter.uuidToString(entity.uuid))
      }
    }
  }

  /**
   * Arguments false, true ask for a writable connection inside a transaction, so a failing row
   * rolls back the whole array.
   */
  public override suspend fun insertAll(scanners: Array<CustomScanner>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCustomScanner.insert(_connection, scanners)
  }

  public override suspend fun delete(scanner: CustomScanner): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfCustomScanner.handle(_connection, scanner)
  }

  /**
   * handleMultiple applies the update once per scanner inside the one transaction; an empty call
   * changes nothing.
   */
  public override suspend fun update(vararg users: CustomScanner): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfCustomScanner.handleMultiple(_connection, users)
  }

  public override fun getAllFlow(): Flow<List<CustomScanner>> {
    val _sql: String = "SELECT * FROM customscanners"
    // The table list tells createFlow which invalidations re-run this block and emit a new list.
    return createFlow(__db, false, arrayOf("customscanners")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are found by name, so a missing column throws here before any row is read.
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _result: MutableList<CustomScanner> = mutableListOf()
        // step returns false once rows run out; an empty table yields an empty list, not null.
        while (_stmt.step()) {
          val _item: CustomScanner
          val _tmpUuid: Uuid
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfUuid)
          _tmpUuid = __uuidTypeConverter.fromUUIDString(_tmp)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpUrl: Url
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfUrl)
          _tmpUrl = __urlTypeConverter.fromUrlString(_tmp_1)
          _item = CustomScanner(_tmpUuid,_tmpName,_tmpUrl)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a converter throws mid-row.
        _stmt.close()
      }
    }
  }

  public override suspend fun getAll(): List<CustomScanner> {
    val _sql: String = "SELECT * FROM customscanners"
    // Arguments true, false request a read-only connection with no transaction, giving a one-time
    // snapshot.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _result: MutableList<CustomScanner> = mutableListOf()
        while (_stmt.step()) {
          val _item: CustomScanner
          val _tmpUuid: Uuid
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfUuid)
          _tmpUuid = __uuidTypeConverter.fromUUIDString(_tmp)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpUrl: Url
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfUrl)
          _tmpUrl = __urlTypeConverter.fromUrlString(_tmp_1)
          _item = CustomScanner(_tmpUuid,_tmpName,_tmpUrl)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getById(id: Uuid): CustomScanner? {
    val _sql: String = "SELECT * FROM customscanners WHERE uuid = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id passes through the same converter used on insert, so the text compared in WHERE
        // matches what insertAll stored.
        _stmt.bindText(_argIndex, __uuidTypeConverter.uuidToString(id))
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _result: CustomScanner?
        if (_stmt.step()) {
          val _tmpUuid: Uuid
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfUuid)
          _tmpUuid = __uuidTypeConverter.fromUUIDString(_tmp)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpUrl: Url
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfUrl)
          _tmpUrl = __urlTypeConverter.fromUrlString(_tmp_1)
          _result = CustomScanner(_tmpUuid,_tmpName,_tmpUrl)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteById(id: Uuid): Unit {
    val _sql: String = "DELETE FROM customscanners WHERE uuid = ?"
    // No affected-row count is returned, so deleting an unknown id completes silently.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, __uuidTypeConverter.uuidToString(id))
        // A single step executes the DELETE, which produces no rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Reports no converter classes; both converters this class uses are created in its own fields.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
