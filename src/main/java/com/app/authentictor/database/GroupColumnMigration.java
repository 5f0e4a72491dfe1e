/*
 * Room migration from schema 1 to 2 that adds one column to table_entries; the constructor hands
 * Migration 1 and 2 whatever arguments it receives.
 */
package com.app.authentictor.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The entries database's migration from schema 1 to 2 (registered as EntriesDatabase.MIGRATION):
 * it adds the group column, empty for the accounts already stored. The two int arguments are
 * not used; they are not versions.
 */
public final class GroupColumnMigration extends Migration {
    public GroupColumnMigration(int ignored, int unused) {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // SQLite adds a NOT NULL column only when it has a non-null default, so every existing row
        // is filled from the DEFAULT.
        db.execSQL("ALTER TABLE `table_entries` ADD COLUMN `group` TEXT NOT NULL DEFAULT ''");
    }
}
