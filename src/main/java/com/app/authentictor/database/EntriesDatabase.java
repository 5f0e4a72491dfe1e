/*
 * Declares the Room database for entries: a shared volatile instance slot, an abstract accessor
 * for the entry DAO, and static migration, type-converter and launcher objects built once when the
 * class loads.
 */
package com.app.authentictor.database;

import app.db.EntryConverters;
import app.entries2.EntryDao;
import app.intent.IntentLauncher;

import androidx.room.RoomDatabase;

public abstract class EntriesDatabase extends RoomDatabase {
    public static volatile EntriesDatabase INSTANCE;

    public abstract EntryDao getEntriesDao();

    public static final GroupColumnMigration MIGRATION = new GroupColumnMigration(3, 0);

    public static final EntryConverters typeConverters = new EntryConverters();

    public static final IntentLauncher Companion = new IntentLauncher(0);
}
