package com.app.authentictor.database;

import app.intent.IntentLauncher;
import app.entries2.EntryDao;

import androidx.room.RoomDatabase;

import app.intent.z_2;

public abstract class EntriesDatabase extends RoomDatabase {
    /**
     * Volatile so that a database published by one thread is fully visible to other threads.
     */
    public static volatile EntriesDatabase INSTANCE;

    public abstract EntryDao getEntriesDao();

    public static final z_2 MIGRATION = new z_2(3, 0);

    public static final IntentLauncher Companion = new IntentLauncher(0);
}
