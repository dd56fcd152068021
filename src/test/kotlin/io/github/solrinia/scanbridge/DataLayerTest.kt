/*
 * Checks the database, DataStores and helpers below the screens. Covers custom scanner CRUD
 * through the view model, cascading deletes, page order swaps, and opening a version-one database
 * file. Also covers store round trips, zip export naming and localized number parsing. Most tests
 * call DAOs directly inside runBlocking. The view model test instead polls with idleUntil, because
 * its writes finish later on the main looper.
 */
package io.github.solrinia.scanbridge

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import io.github.solrinia.esclkt.ScanSettings
import io.github.solrinia.scanbridge.data.ui.CustomScannerViewModel
import io.github.solrinia.scanbridge.data.ui.PaperFormat
import io.github.solrinia.scanbridge.data.ui.ScanRelativeRotation
import io.github.solrinia.scanbridge.data.ui.ScanSettingsStateData
import io.github.solrinia.scanbridge.datastore.lastRouteStore
import io.github.solrinia.scanbridge.datastore.shownMessagesStore
import io.github.solrinia.scanbridge.db.ScanBridgeDb
import io.github.solrinia.scanbridge.db.entities.CustomScanner
import io.github.solrinia.scanbridge.db.entities.ScannedPage
import io.github.solrinia.scanbridge.db.entities.Session
import io.github.solrinia.scanbridge.db.entities.TempFile
import io.github.solrinia.scanbridge.stores.DefaultScanSettingsStore
import io.github.solrinia.scanbridge.util.toDoubleLocalized
import io.github.solrinia.esclkt.millimeters
import io.ktor.http.Url
import io.github.solrinia.scanbridge.data.ui.ZipExportAction
import java.io.File
import java.text.ParseException
import java.util.zip.ZipFile
import kotlin.jvm.internal.Ref
import java.util.Locale
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class DataLayerTest : AppTest() {

    /**
     * Builds a row for the given session whose order index equals index. The path names no real
     * file, which is enough for tests that never read it.
     */
    private fun page(session: Uuid, index: Int) =
        ScannedPage(Uuid.random(), session, "/p$index.jpg", ScanSettings(xResolution = 300u), ScanRelativeRotation.Original, index)

    @Test
    fun customScannersAreAddedEditedListedAndDeleted() {
        val viewModel = CustomScannerViewModel(app, db)
        val scanner = CustomScanner(Uuid.random(), "Office", Url("http://127.0.0.1:8631/eSCL"))
        // The view model writes in the background, so each step polls the table until the expected
        // rows are there.
        viewModel.addScanner(scanner)
        idleUntil { runBlocking { db.customScannerDao().getAll() } == listOf(scanner) }
        // Adding a scanner with an existing uuid replaces that row, leaving one scanner named
        // Office 2.
        viewModel.addScanner(scanner.copy(name = "Office 2"))
        idleUntil { runBlocking { db.customScannerDao().getAll() }.map { it.name } == listOf("Office 2") }
        assertEquals("Office 2", runBlocking { viewModel.loadScannerByUuid(scanner.uuid) }?.name)
        viewModel.deleteScanner(scanner)
        idleUntil { runBlocking { db.customScannerDao().getAll() }.isEmpty() }
    }

    @Test
    fun deletingASessionDeletesItsPagesAndTempFiles() = runBlocking {
        // A session with default settings, no UI state and page zero as the current page.
        val session = Session(Uuid.random(), ScanSettings(), null, 0)
        db.sessionDao().insertAll(session)
        db.scannedPageDao().insert(page(session.sessionId, 0))
        db.tmpFileDao().insertAll(arrayOf(TempFile(Uuid.random(), session.sessionId, "/tmp/x")))
        // Deleting only the session row must also remove its page and its temp file row; both
        // lists are read back empty.
        db.sessionDao().deleteById(session.sessionId)
        assertEquals(emptyList<ScannedPage>(), db.scannedPageDao().getAllForSession(session.sessionId))
        assertEquals(emptyList<TempFile>(), db.tmpFileDao().getAll())
    }

    @Test
    fun swappingPagesKeepsTheUniqueOrder() = runBlocking {
        val session = Session(Uuid.random(), ScanSettings(), null, 0)
        db.sessionDao().insertAll(session)
        val (first, second) = page(session.sessionId, 0) to page(session.sessionId, 1)
        db.scannedPageDao().insert(first)
        db.scannedPageDao().insert(second)
        // The version-one schema below has a unique index on session and order index, so two pages
        // of a session cannot share an index. The test expects the swap to leave the rows in
        // exchanged order.
        db.scannedPageDao().swapOrder(first, second)
        assertEquals(listOf(second.scanId, first.scanId), db.scannedPageDao().getAllForSessionFlow(session.sessionId).first().map { it.scanId })
    }

    @Test
    fun versionOneDatabaseOpensAfterMigration() = runBlocking {
        // The databases directory may not exist yet, so it is created before SQLite opens the
        // file.
        val file = app.getDatabasePath("v1.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { v1 ->
            v1.execSQL("CREATE TABLE `sessions` (`sessionId` TEXT NOT NULL, `currentScanSettings` TEXT, `currentPage` INTEGER NOT NULL, PRIMARY KEY(`sessionId`))")
            v1.execSQL("CREATE TABLE `customscanners` (`uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`uuid`))")
            v1.execSQL("CREATE TABLE `scannedpages` (`scanId` TEXT NOT NULL, `ownerSessionId` TEXT NOT NULL, `filePath` TEXT NOT NULL, `originalScanSettings` TEXT NOT NULL, `rotation` TEXT NOT NULL, `orderIndex` INTEGER NOT NULL, PRIMARY KEY(`scanId`), FOREIGN KEY(`ownerSessionId`) REFERENCES `sessions`(`sessionId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            v1.execSQL("CREATE INDEX `index_scannedpages_ownerSessionId` ON `scannedpages` (`ownerSessionId`)")
            v1.execSQL("CREATE UNIQUE INDEX `index_scannedpages_ownerSessionId_orderIndex` ON `scannedpages` (`ownerSessionId`, `orderIndex`)")
            v1.execSQL("CREATE TABLE `tempfiles` (`tempFileId` TEXT NOT NULL, `ownerSessionId` TEXT NOT NULL, `path` TEXT NOT NULL, PRIMARY KEY(`tempFileId`), FOREIGN KEY(`ownerSessionId`) REFERENCES `sessions`(`sessionId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            v1.execSQL("CREATE INDEX `index_tempfiles_ownerSessionId` ON `tempfiles` (`ownerSessionId`)")
            // One session with no settings and current page 3, the values checked after migration.
            v1.execSQL("INSERT INTO sessions VALUES ('00000000-0000-0000-0000-000000000001', NULL, 3)")
            // Sets SQLite's user_version, which Room reads as the schema version it must migrate
            // from.
            v1.version = 1
        }
        // No migrations are added here, so the database class alone must bring version 1 up to
        // date while keeping the row.
        val migrated = Room.databaseBuilder(app, ScanBridgeDb::class.java, file.absolutePath).build()
        // The row survives with both settings columns null and current page 3.
        assertEquals(listOf(Session(Uuid.parse("00000000-0000-0000-0000-000000000001"), null, null, 3)), migrated.sessionDao().getAll())
        migrated.close()
    }

    @Test
    fun storesKeepWhatIsSaved() = runBlocking {
        val route = ScanningRoute("Office", "http://127.0.0.1:8631/eSCL", Uuid.random().toString())
        saveLastRoute(route, app)
        // The stored route is kept as text that contains the session id.
        assertTrue(app.lastRouteStore.data.first().lastRoute.value.contains(route.sessionId))

        // Marking the message shown makes ThankPlayOneFlow emit false, meaning the message is no
        // longer due.
        markThankPlayOneShown(app)
        assertTrue(app.shownMessagesStore.data.first().thankPlayOne)
        assertEquals(false, ThankPlayOneFlow(app.shownMessagesStore.data).first())

        val settings = ScanSettings(xResolution = 150u, yResolution = 150u)
        val uiState = ScanSettingsStateData(listOf(PaperFormat("A4", 210.0.millimeters(), 297.0.millimeters())), maximumSize = false)
        // Settings and UI state are saved together and load back as the same pair.
        DefaultScanSettingsStore.save(app, settings, uiState)
        assertEquals(settings to uiState, DefaultScanSettingsStore.load(app))
    }

    @Test
    fun zipExportNumbersTheEntriesInOrder() = runBlocking {
        val session = Uuid.random()
        // Two real files whose text says which page they are, so each zip entry can be matched to
        // its page.
        val pages = (0..1).map { index ->
            page(session, index).copy(filePath = File(app.filesDir, "page$index.jpg").apply { writeText("page $index") }.path)
        }
        val zip = File(app.cacheDir, "out.zip")
        ZipExportAction(pages, zip, Ref.IntRef(), 3)()
        val entries = ZipFile(zip).use { file -> file.entries().toList().map { it.name to file.getInputStream(it).readBytes().decodeToString() } }
        // Entry names count from one, are padded to three digits and follow list order, so page 0
        // becomes scan-001.jpg.
        assertEquals(listOf("scan-001.jpg" to "page 0", "scan-002.jpg" to "page 1"), entries)
    }

    @Test
    fun localizedNumbersRejectGarbage() {
        // German uses a comma as the decimal mark. The default locale is JVM-wide, so the finally
        // block resets it for later tests.
        Locale.setDefault(Locale.GERMANY)
        try {
            assertEquals(12.5, "12,5".toDoubleLocalized(), 0.0)
            // Trailing letters are refused, not cut off after the leading number.
            assertThrows(ParseException::class.java) { "12abc".toDoubleLocalized() }
            assertThrows(ParseException::class.java) { "".toDoubleLocalized() }
        } finally {
            Locale.setDefault(Locale.US)
        }
    }
}
