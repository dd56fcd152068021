/*
 * Upgrades a version-1 database to version 2 by adding the nullable `currentSettingsUIData` text
 * column to `sessions`, so existing rows read null.
 */
package io.github.solrinia.scanbridge.db

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class ScanBridgeDb_AutoMigration_1_2_Impl : Migration(1, 2) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            "ALTER TABLE `sessions` ADD COLUMN `currentSettingsUIData` TEXT DEFAULT null",
        )
    }
}
