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

import n1.c_2;
import n1.l_2;
import n1.z_2;

import o1.a_2;

import r1.d_2;
import r1.f_2;

public final class EntriesDatabase_Impl extends EntriesDatabase {
  /**
   * Volatile is required by the double-checked locking in getEntriesDao; without it another thread
   * could see a partly built DAO.
   */
  public volatile EntryDao _entryDao;

  @Override
  public final f_2 e(final c_2 config) {
    // identity hash and legacy identity hash of the entries schema
    final z_2 _openCallback = new z_2(config, new OpenHelperDelegate(this, 2, 1), "c4a11e98a15b1c4ed3fd4063cbde5875", "3685559f88c4b60d93f80c8aed29c512");
    final Context _context = config.a;
    final d_2 _sqliteConfig = new d_2(_context, config.b, _openCallback, false);
    final f_2 _helper = config.c.i(_sqliteConfig);
    return _helper;
  }

  @Override
  public final l_2 d() {
    final HashMap _shadowTablesMap = new HashMap<>(0);
    final HashMap _viewTables = new HashMap<>(0);
    // No shadow tables or views are registered, and table_entries is the only table passed in.
    return new l_2(this, _shadowTablesMap, _viewTables, "table_entries");
  }

  @Override
  public final List f(final LinkedHashMap autoMigrationSpecsMap) {
    // No automatic migrations; this list is always empty.
    return Arrays.asList(new a_2[0]);
  }

  @Override
  public final Set h() {
    final HashSet _autoMigrationSpecs = new HashSet<>();
    return _autoMigrationSpecs;
  }

  @Override
  public final Map i() {
    final HashMap _typeConvertersMap = new HashMap<>();
    // EntryDao needs no type converters, hence the empty list.
    _typeConvertersMap.put(EntryDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final EntryDao getEntriesDao() {
    // Fast path with no locking once the DAO exists. The second null check under the lock stops
    // two threads from each creating a DAO.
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
}
