package com.app.authentictor.database;

import app.db.EntryConverters;
import app.entries2.EntryDao;

import n1.w_2;

import app.intent.z_2;

public abstract class EntriesDatabase extends w_2 {
    /**
     * Volatile so that a database published by one thread is fully visible to other threads.
     */
    public static volatile EntriesDatabase instance;

    public abstract EntryDao getEntriesDao();

    public static final z_2 migration = new z_2(3, 0);

    public static final EntryConverters typeConverters = new EntryConverters();
}
