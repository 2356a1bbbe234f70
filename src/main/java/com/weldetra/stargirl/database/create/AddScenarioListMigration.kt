/*
 * Room migration adding a NOT NULL scenario_list text column to CreateJalroRex; the default lets
 * SQLite fill rows already stored.
 */
package com.weldetra.stargirl.database.create

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AddScenarioListMigration(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "ALTER TABLE CreateJalroRex ADD COLUMN scenario_list TEXT NOT NULL DEFAULT ''"
        )
    }
}
