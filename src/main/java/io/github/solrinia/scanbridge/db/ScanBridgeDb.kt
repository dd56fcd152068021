/*
 * Declares the Room database that holds the app's scanners, sessions, pages and temp files, and
 * hands out one DAO for each table.
 */
package io.github.solrinia.scanbridge.db

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import io.github.solrinia.scanbridge.db.daos.CustomScannerDao
import io.github.solrinia.scanbridge.db.daos.ScannedPageDao
import io.github.solrinia.scanbridge.db.daos.SessionDao
import io.github.solrinia.scanbridge.db.daos.TempFileDao
import io.github.solrinia.scanbridge.db.entities.CustomScanner
import io.github.solrinia.scanbridge.db.entities.ScannedPage
import io.github.solrinia.scanbridge.db.entities.Session
import io.github.solrinia.scanbridge.db.entities.TempFile

/**
 * Version 2 is reached from version 1 by an automatic migration, so any entity change needs a new
 * version and migration entry here.
 */
@Database(
    entities = [CustomScanner::class, ScannedPage::class, Session::class, TempFile::class],
    version = 2,
    autoMigrations = [AutoMigration(from = 1, to = 2)],
)
abstract class ScanBridgeDb : RoomDatabase() {
    abstract fun customScannerDao(): CustomScannerDao

    abstract fun scannedPageDao(): ScannedPageDao

    abstract fun sessionDao(): SessionDao

    abstract fun tmpFileDao(): TempFileDao
}
