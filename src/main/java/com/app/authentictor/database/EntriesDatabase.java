package com.app.authentictor.database;

import app.db.EntryConverters;
import app.entries2.EntryDao;

import android.content.Context;

import androidx.room.RoomDatabase;

import app.intent.IntentLauncher;
import app.intent.z_2;

public abstract class EntriesDatabase extends RoomDatabase {
    /**
     * Volatile so that a database published by one thread is fully visible to other threads.
     */
    public static volatile EntriesDatabase INSTANCE;

    public abstract EntryDao getEntriesDao();

    public static final z_2 migration = new z_2(3, 0);

    public static final EntryConverters typeConverters = new EntryConverters();

    /** The name that IntentLauncher.getDatabase registers the migration under. */
    public static final z_2 MIGRATION = migration;

    public static final IntentLauncher Companion = new IntentLauncher(0);

    /** The name that OpenDatabaseJob opens the database by: IntentLauncher.getDatabase. */
    public static EntriesDatabase entriesDatabase(Context context) {
        return Companion.getDatabase(context);
    }
}
