/*
 * Backs the Room database that holds scan sessions, their scanned pages and temp files, and custom
 * scanners. The open delegate creates the four tables on a fresh install. On every open it turns
 * on foreign-key enforcement and checks that each table's columns, foreign keys and indices equal
 * the expected ones. A version-1 database is moved to version 2 by the single auto-migration, and
 * the check then applies to the result. Each DAO is built from this database on first request and
 * reused afterwards.
 */
package io.github.solrinia.scanbridge.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import io.github.solrinia.scanbridge.db.daos.CustomScannerDao
import io.github.solrinia.scanbridge.db.daos.CustomScannerDao_Impl
import io.github.solrinia.scanbridge.db.daos.ScannedPageDao
import io.github.solrinia.scanbridge.db.daos.ScannedPageDao_Impl
import io.github.solrinia.scanbridge.db.daos.SessionDao
import io.github.solrinia.scanbridge.db.daos.SessionDao_Impl
import io.github.solrinia.scanbridge.db.daos.TempFileDao
import io.github.solrinia.scanbridge.db.daos.TempFileDao_Impl

import kotlin.reflect.KClass

internal class ScanBridgeDb_Impl : ScanBridgeDb() {
    /**
     * Kotlin `lazy` with its default synchronized mode builds each DAO at most once per database
     * instance, even when several threads ask at the same time; the three fields below follow the
     * same rule.
     */
    private val _customScannerDao: Lazy<CustomScannerDao> = lazy {
        CustomScannerDao_Impl(this)
    }

    private val _scannedPageDao: Lazy<ScannedPageDao> = lazy {
        ScannedPageDao_Impl(this)
    }

    private val _sessionDao: Lazy<SessionDao> = lazy {
        SessionDao_Impl(this)
    }

    private val _tempFileDao: Lazy<TempFileDao> = lazy {
        TempFileDao_Impl(this)
    }

    protected override fun createOpenDelegate(): RoomOpenDelegate {
        // The version 2 here must match the target of the 1→2 migration. Otherwise Room cannot
        // find a migration path for an existing version-1 file.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2,
            "eaf029bf3460b9f75c8f51544c4caf50", "385db61893daad6d62689877f039e905") {
            // Runs only when no database file exists yet. `IF NOT EXISTS` lets a repeated
            // statement pass without error.
            public override fun createAllTables(connection: SQLiteConnection) {
                connection.execSQL("CREATE TABLE IF NOT EXISTS `customscanners` (`uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`uuid`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `scannedpages` (`scanId` TEXT NOT NULL, `ownerSessionId` TEXT NOT NULL, `filePath` TEXT NOT NULL, `originalScanSettings` TEXT NOT NULL, `rotation` TEXT NOT NULL, `orderIndex` INTEGER NOT NULL, PRIMARY KEY(`scanId`), FOREIGN KEY(`ownerSessionId`) REFERENCES `sessions`(`sessionId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_scannedpages_ownerSessionId` ON `scannedpages` (`ownerSessionId`)")
                // At most one page per session may hold a given orderIndex. For example, swapping
                // pages at 0 and 1 with two plain updates fails on the first update, so a reorder
                // has to pass through values no other page in that session uses.
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_scannedpages_ownerSessionId_orderIndex` ON `scannedpages` (`ownerSessionId`, `orderIndex`)")
                // `currentSettingsUIData TEXT DEFAULT null` must match what the 1→2 migration
                // adds. Otherwise fresh and upgraded databases would differ, and validation would
                // reject one of them.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `sessions` (`sessionId` TEXT NOT NULL, `currentScanSettings` TEXT, `currentSettingsUIData` TEXT DEFAULT null, `currentPage` INTEGER NOT NULL, PRIMARY KEY(`sessionId`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `tempfiles` (`tempFileId` TEXT NOT NULL, `ownerSessionId` TEXT NOT NULL, `path` TEXT NOT NULL, PRIMARY KEY(`tempFileId`), FOREIGN KEY(`ownerSessionId`) REFERENCES `sessions`(`sessionId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_tempfiles_ownerSessionId` ON `tempfiles` (`ownerSessionId`)")
                // This table and the row written next store the schema hash that Room compares on
                // later opens.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eaf029bf3460b9f75c8f51544c4caf50')")
            }

            // Removes the four app tables only; room_master_table is not dropped here.
            public override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `customscanners`")
                connection.execSQL("DROP TABLE IF EXISTS `scannedpages`")
                connection.execSQL("DROP TABLE IF EXISTS `sessions`")
                connection.execSQL("DROP TABLE IF EXISTS `tempfiles`")
            }

            public override fun onCreate(connection: SQLiteConnection) {
            }

            public override fun onOpen(connection: SQLiteConnection) {
                connection.execSQL("PRAGMA foreign_keys = ON")
                // Sets up the invalidation tracker on this connection so observers of the four
                // tables are told about writes.
                internalInitInvalidationTracker(connection)
            }

            // Runs before any migration. The schema here declares no FTS tables, and this call
            // removes any FTS sync triggers Room would have added.
            public override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Builds the expected TableInfo for each table in turn, then compares it with what
            // `read` finds in the live file. It returns at the first mismatch, in the order
            // customscanners, scannedpages, sessions, tempfiles, with a message that shows both
            // forms.
            public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val _columnsCustomscanners: MutableMap<String, TableInfo.Column> = mutableMapOf()
                // Column arguments are name, SQL type, not-null, primary-key position (1 for the
                // only key column, 0 otherwise), default value text, and origin.
                _columnsCustomscanners.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCustomscanners.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCustomscanners.put("url", TableInfo.Column("url", "TEXT", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysCustomscanners: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesCustomscanners: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoCustomscanners: TableInfo = TableInfo("customscanners", _columnsCustomscanners,
                    _foreignKeysCustomscanners, _indicesCustomscanners)
                val _existingCustomscanners: TableInfo = read(connection, "customscanners")
                // Any difference in columns, foreign keys or indices fails the open. A column
                // added by hand without a matching change here is enough to cause this.
                if (!_infoCustomscanners.equals(_existingCustomscanners)) {
                    return RoomOpenDelegate.ValidationResult(false,
                        """
                        customscanners(io.github.solrinia.scanbridge.db.entities.CustomScanner).
                         Expected:
                        ${_infoCustomscanners}
                         Found:
                        ${_existingCustomscanners}
                        """.trimIndent())
                }
                val _columnsScannedpages: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsScannedpages.put("scanId", TableInfo.Column("scanId", "TEXT", true, 1, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsScannedpages.put("ownerSessionId", TableInfo.Column("ownerSessionId",
                    "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsScannedpages.put("filePath", TableInfo.Column("filePath", "TEXT", true, 0,
                    null, TableInfo.CREATED_FROM_ENTITY))
                _columnsScannedpages.put("originalScanSettings", TableInfo.Column("originalScanSettings",
                    "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsScannedpages.put("rotation", TableInfo.Column("rotation", "TEXT", true, 0,
                    null, TableInfo.CREATED_FROM_ENTITY))
                _columnsScannedpages.put("orderIndex", TableInfo.Column("orderIndex", "INTEGER",
                    true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysScannedpages: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                // Arguments are parent table, ON DELETE action, ON UPDATE action, child columns
                // and parent columns. They must repeat the CASCADE / NO ACTION written in the
                // CREATE statement.
                _foreignKeysScannedpages.add(TableInfo.ForeignKey("sessions", "CASCADE", "NO ACTION",
                    listOf("ownerSessionId"), listOf("sessionId")))
                val _indicesScannedpages: MutableSet<TableInfo.Index> = mutableSetOf()
                _indicesScannedpages.add(TableInfo.Index("index_scannedpages_ownerSessionId", false,
                    listOf("ownerSessionId"), listOf("ASC")))
                // The `true` marks the index as unique, matching the UNIQUE INDEX on
                // ownerSessionId plus orderIndex in createAllTables.
                _indicesScannedpages.add(TableInfo.Index("index_scannedpages_ownerSessionId_orderIndex",
                    true, listOf("ownerSessionId", "orderIndex"), listOf("ASC", "ASC")))
                val _infoScannedpages: TableInfo = TableInfo("scannedpages", _columnsScannedpages,
                    _foreignKeysScannedpages, _indicesScannedpages)
                val _existingScannedpages: TableInfo = read(connection, "scannedpages")
                if (!_infoScannedpages.equals(_existingScannedpages)) {
                    return RoomOpenDelegate.ValidationResult(false,
                        """
                        scannedpages(io.github.solrinia.scanbridge.db.entities.ScannedPage).
                         Expected:
                        ${_infoScannedpages}
                         Found:
                        ${_existingScannedpages}
                        """.trimIndent())
                }
                val _columnsSessions: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsSessions.put("sessionId", TableInfo.Column("sessionId", "TEXT", true, 1,
                    null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSessions.put("currentScanSettings", TableInfo.Column("currentScanSettings",
                    "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // The default is the text "null", the form SQLite reports for `DEFAULT null`. A
                // Kotlin null here would not equal what `read` returns for this column.
                _columnsSessions.put("currentSettingsUIData", TableInfo.Column("currentSettingsUIData",
                    "TEXT", false, 0, "null", TableInfo.CREATED_FROM_ENTITY))
                _columnsSessions.put("currentPage", TableInfo.Column("currentPage", "INTEGER", true,
                    0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysSessions: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesSessions: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoSessions: TableInfo = TableInfo("sessions", _columnsSessions,
                    _foreignKeysSessions, _indicesSessions)
                val _existingSessions: TableInfo = read(connection, "sessions")
                if (!_infoSessions.equals(_existingSessions)) {
                    return RoomOpenDelegate.ValidationResult(false,
                        """
                        sessions(io.github.solrinia.scanbridge.db.entities.Session).
                         Expected:
                        ${_infoSessions}
                         Found:
                        ${_existingSessions}
                        """.trimIndent())
                }
                val _columnsTempfiles: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsTempfiles.put("tempFileId", TableInfo.Column("tempFileId", "TEXT", true, 1,
                    null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTempfiles.put("ownerSessionId", TableInfo.Column("ownerSessionId", "TEXT",
                    true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTempfiles.put("path", TableInfo.Column("path", "TEXT", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTempfiles: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                // Same cascade rule as scannedpages: temp-file rows go away with their session.
                _foreignKeysTempfiles.add(TableInfo.ForeignKey("sessions", "CASCADE", "NO ACTION",
                    listOf("ownerSessionId"), listOf("sessionId")))
                val _indicesTempfiles: MutableSet<TableInfo.Index> = mutableSetOf()
                _indicesTempfiles.add(TableInfo.Index("index_tempfiles_ownerSessionId", false,
                    listOf("ownerSessionId"), listOf("ASC")))
                val _infoTempfiles: TableInfo = TableInfo("tempfiles", _columnsTempfiles,
                    _foreignKeysTempfiles, _indicesTempfiles)
                val _existingTempfiles: TableInfo = read(connection, "tempfiles")
                if (!_infoTempfiles.equals(_existingTempfiles)) {
                    return RoomOpenDelegate.ValidationResult(false,
                        """
                        tempfiles(io.github.solrinia.scanbridge.db.entities.TempFile).
                         Expected:
                        ${_infoTempfiles}
                         Found:
                        ${_existingTempfiles}
                        """.trimIndent())
                }
                // Reached only when all four tables match, so the open goes on.
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    /**
     * No shadow tables and no views are declared. Only the four listed tables are watched for
     * changes.
     */
    protected override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "customscanners", "scannedpages",
                "sessions", "tempfiles")
    }

    /**
     * Passes `true` because scannedpages and tempfiles reference sessions, so the clear has to
     * account for foreign keys while it empties all four tables.
     */
    public override fun clearAllTables() {
        super.performClear(true, "customscanners", "scannedpages", "sessions", "tempfiles")
    }

    /**
     * Maps each DAO interface to the type converter classes its implementation needs, so Room can
     * check they were supplied when the database is built.
     */
    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        _typeConvertersMap.put(CustomScannerDao::class, CustomScannerDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(ScannedPageDao::class, ScannedPageDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(SessionDao::class, SessionDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(TempFileDao::class, TempFileDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * The empty set means the 1→2 auto-migration needs no spec class.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    /**
     * The spec map is not read. The list holds only the 1→2 migration, so no other version gap has
     * an automatic path.
     */
    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
            AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        _autoMigrations.add(ScanBridgeDb_AutoMigration_1_2_Impl())
        return _autoMigrations
    }

    /**
     * Each accessor returns the cached lazy instance, so repeated calls on one database give the
     * same DAO object.
     */
    public override fun customScannerDao(): CustomScannerDao = _customScannerDao.value

    public override fun scannedPageDao(): ScannedPageDao = _scannedPageDao.value

    public override fun sessionDao(): SessionDao = _sessionDao.value

    /**
     * The accessor is named `tmpFileDao` while its backing field is `_tempFileDao`. Callers must
     * use this name.
     */
    public override fun tmpFileDao(): TempFileDao = _tempFileDao.value
}
