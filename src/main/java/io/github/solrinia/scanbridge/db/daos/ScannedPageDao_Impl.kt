/*
 * Binds ScannedPage fields to SQL and reads rows back into ScannedPage objects. The insert, update
 * and delete adapters share one column binder. The one-row query and both session queries share
 * one row reader that looks columns up by name. The Flow queries watch the scannedpages table, so
 * any write there makes them query again. swapOrder reuses one prepared statement for its three
 * updates.
 */
package io.github.solrinia.scanbridge.db.daos

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import io.github.solrinia.scanbridge.data.ui.ScanRelativeRotation
import io.github.solrinia.scanbridge.db.entities.ScannedPage
import io.github.solrinia.scanbridge.db.typeconverters.ScanSettingsTypeConverter
import io.github.solrinia.scanbridge.db.typeconverters.UuidTypeConverter
import kotlin.reflect.KClass
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.Flow

/**
 * Maps ScannedPage rows to SQL: ids through the Uuid converter, the settings as JSON, the rotation
 * by its enum name.
 */
public class ScannedPageDao_Impl(
  private val __db: RoomDatabase,
) : ScannedPageDao {
  /**
   * Uuids are stored as text in both directions, for keys and for query arguments alike.
   */
  private val __uuidTypeConverter: UuidTypeConverter = UuidTypeConverter()

  private val __scanSettingsTypeConverter: ScanSettingsTypeConverter = ScanSettingsTypeConverter()

  /**
   * INSERT OR ABORT makes a duplicate scanId or a repeated orderIndex in the same session fail the
   * insert instead of replacing a row.
   */
  private val __insertAdapterOfScannedPage: EntityInsertAdapter<ScannedPage> = object : EntityInsertAdapter<ScannedPage>() {
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `scannedpages` (`scanId`,`ownerSessionId`,`filePath`,`originalScanSettings`,`rotation`,`orderIndex`) VALUES (?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: ScannedPage) = bindColumns(statement, entity)
  }

  private val __deleteAdapterOfScannedPage: EntityDeleteOrUpdateAdapter<ScannedPage> = object : EntityDeleteOrUpdateAdapter<ScannedPage>() {
    protected override fun createQuery(): String = "DELETE FROM `scannedpages` WHERE `scanId` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: ScannedPage) {
      statement.bindText(1, __uuidTypeConverter.uuidToString(entity.scanId))
    }
  }

  /**
   * Position 7 is the WHERE key, so the row is matched by the entity's scanId after positions 1 to
   * 6 are bound.
   */
  private val __updateAdapterOfScannedPage: EntityDeleteOrUpdateAdapter<ScannedPage> = object : EntityDeleteOrUpdateAdapter<ScannedPage>() {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `scannedpages` SET `scanId` = ?,`ownerSessionId` = ?,`filePath` = ?,`originalScanSettings` = ?,`rotation` = ?,`orderIndex` = ? WHERE `scanId` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: ScannedPage) {
      bindColumns(statement, entity)
      statement.bindText(7, __uuidTypeConverter.uuidToString(entity.scanId))
    }
  }

  public override suspend fun insert(page: ScannedPage): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfScannedPage.insert(_connection, page)
  }

  public override suspend fun update(page: ScannedPage): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfScannedPage.handle(_connection, page)
  }

  public override suspend fun delete(page: ScannedPage): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfScannedPage.handle(_connection, page)
  }

  /**
   * Queries again on every change to the table. With no matching row, the reader's list is empty
   * and null is emitted.
   */
  public override fun getByScanIdFlow(scanId: Uuid): Flow<ScannedPage?> =
    createFlow(__db, false, arrayOf("scannedpages")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM scannedpages WHERE scanId = ?")
      try {
        _stmt.bindText(1, __uuidTypeConverter.uuidToString(scanId))
        readRows(_stmt).firstOrNull()
      } finally {
        _stmt.close()
      }
    }

  /**
   * Both session queries share one text and one reader, so they order pages the same way.
   */
  public override suspend fun getAllForSession(sessionId: Uuid): List<ScannedPage> =
    performSuspending(__db, true, false) { _connection -> querySession(_connection.prepare(SESSION_QUERY), sessionId) }

  public override fun getAllForSessionFlow(sessionId: Uuid): Flow<List<ScannedPage>> =
    createFlow(__db, false, arrayOf("scannedpages")) { _connection -> querySession(_connection.prepare(SESSION_QUERY), sessionId) }

  /**
   * The values come from the passed objects and are not re-read. With first at 2 and second at 3:
   * first goes to -1, second to 2, then first to 3.
   */
  public override suspend fun swapOrder(first: ScannedPage, second: ScannedPage): Unit =
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("UPDATE scannedpages SET orderIndex = ? WHERE scanId = ?")
      try {
        for ((page, index) in listOf(first to -1, second to first.orderIndex, first to second.orderIndex)) {
          _stmt.bindLong(1, index.toLong())
          _stmt.bindText(2, __uuidTypeConverter.uuidToString(page.scanId))
          _stmt.step()
          // The reset lets the statement be bound and stepped again in the next round.
          _stmt.reset()
        }
      } finally {
        _stmt.close()
      }
    }

  // Positions 1 to 6 follow the column order of the INSERT and UPDATE texts.
  private fun bindColumns(statement: SQLiteStatement, entity: ScannedPage) {
    statement.bindText(1, __uuidTypeConverter.uuidToString(entity.scanId))
    statement.bindText(2, __uuidTypeConverter.uuidToString(entity.ownerSessionId))
    statement.bindText(3, entity.filePath)
    statement.bindText(4, __scanSettingsTypeConverter.toScanSettingsString(entity.originalScanSettings))
    statement.bindText(5, entity.rotation.name)
    statement.bindLong(6, entity.orderIndex.toLong())
  }

  /**
   * The statement is closed even when binding or reading throws.
   */
  private fun querySession(_stmt: SQLiteStatement, sessionId: Uuid): List<ScannedPage> {
    try {
      _stmt.bindText(1, __uuidTypeConverter.uuidToString(sessionId))
      return readRows(_stmt)
    } finally {
      _stmt.close()
    }
  }

  private fun readRows(_stmt: SQLiteStatement): List<ScannedPage> {
    // Columns are found by name, so the SELECT * column order does not matter. A missing column
    // throws here.
    val _columnIndexOfScanId: Int = getColumnIndexOrThrow(_stmt, "scanId")
    val _columnIndexOfOwnerSessionId: Int = getColumnIndexOrThrow(_stmt, "ownerSessionId")
    val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
    val _columnIndexOfOriginalScanSettings: Int = getColumnIndexOrThrow(_stmt, "originalScanSettings")
    val _columnIndexOfRotation: Int = getColumnIndexOrThrow(_stmt, "rotation")
    val _columnIndexOfOrderIndex: Int = getColumnIndexOrThrow(_stmt, "orderIndex")
    val _result: MutableList<ScannedPage> = mutableListOf()
    while (_stmt.step()) {
      // A settings column that converts to null fails checkNotNull, and an unknown rotation name
      // makes valueOf throw, so one bad row fails the whole read.
      _result.add(ScannedPage(
        __uuidTypeConverter.fromUUIDString(_stmt.getText(_columnIndexOfScanId)),
        __uuidTypeConverter.fromUUIDString(_stmt.getText(_columnIndexOfOwnerSessionId)),
        _stmt.getText(_columnIndexOfFilePath),
        checkNotNull(__scanSettingsTypeConverter.fromScanSettingsString(_stmt.getText(_columnIndexOfOriginalScanSettings))),
        ScanRelativeRotation.valueOf(_stmt.getText(_columnIndexOfRotation)),
        _stmt.getLong(_columnIndexOfOrderIndex).toInt(),
      ))
    }
    return _result
  }

  public companion object {
    private const val SESSION_QUERY: String = "SELECT * FROM scannedpages WHERE ownerSessionId = ? ORDER BY orderIndex"

    /**
     * The converters are built in this class, so none are needed from the database.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
