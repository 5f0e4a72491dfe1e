/*
 * Concrete Room database for the single entries table, supplying what RoomDatabase asks for at
 * runtime. createOpenHelper wraps an OpenHelperDelegate in a RoomOpenHelper, which compares the
 * stored schema against the two identity hashes, and builds the SQLite helper from the
 * configuration's factory. The invalidation tracker watches only table_entries, no auto-migrations
 * or specs are declared, and the DAO is created once on first request. onDatabaseOpened stores the
 * open database and starts change tracking before the registered callbacks run.
 */
package com.app.authentictor.database;

import android.content.Context;

import app.db.OpenHelperDelegate;
import app.entries2.EntryDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class EntriesDatabase_Impl extends EntriesDatabase {
  public volatile EntryDao _entryDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // identity hash and legacy identity hash of the entries schema
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new OpenHelperDelegate(this, 2, 1), "c4a11e98a15b1c4ed3fd4063cbde5875", "3685559f88c4b60d93f80c8aed29c512");
    final Context _context = config.context;
    // The database file name comes from config.name, and the RoomOpenHelper is the callback that
    // handles create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap _shadowTablesMap = new HashMap<>(0);
    final HashMap _viewTables = new HashMap<>(0);
    // Both maps are empty, so there are no shadow tables or views, and only writes to
    // table_entries notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_entries");
  }

  @Override
  public final List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecs = new HashSet<>();
    return _autoMigrationSpecs;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap _typeConvertersMap = new HashMap<>();
    // EntryDao is listed with an empty list because it needs no type converters.
    _typeConvertersMap.put(EntryDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final EntryDao getEntriesDao() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the recheck
    // inside the lock stops two threads that both saw null from each building a DAO.
    if (_entryDao != null) {
      return _entryDao;
    } else {
      synchronized(this) {
        if(_entryDao == null) {
          _entryDao = new EntryDao(this);
        }
        return _entryDao;
      }
    }
  }

  @Override
  public final void clearAllTables() {
    // Throws when called on the main thread, because the delete, checkpoint and vacuum would block
    // the UI.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `table_entries`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletions into the main file,
      // and VACUUM then shrinks it; VACUUM cannot run inside a transaction, so it is skipped while
      // an outer one is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /** Called by the schema delegate once the database is open: what Room's own onOpen does. */
  public final void onDatabaseOpened(final SupportSQLiteDatabase db) {
    mDatabase = db;
    // The field is set and the tracker initialised before the onOpen callbacks, so callbacks
    // already see a fully set-up database.
    internalInitInvalidationTracker(db);
    if (mCallbacks != null) {
      for (RoomDatabase.Callback callback : mCallbacks) {
        callback.onOpen(db);
      }
    }
  }
}
