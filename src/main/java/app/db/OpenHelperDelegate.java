/*
 * Creates, drops and checks the table_entries table that the Room database stores accounts in.
 * createAllTables writes the table, Room's master table and the identity row. onValidateSchema
 * compares the live table column by column with the schema written here. onOpen passes the opened
 * database to EntriesDatabase_Impl. The CREATE statement and the column map must describe the same
 * table, or validation fails.
 */
package app.db;

import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.app.authentictor.database.EntriesDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The schema of the entries database (Room's open-helper delegate): the one table table_entries,
 * whose columns follow EntryData and the statements of EntryInsertAdapter and EntryWriteAdapter.
 */
public final class OpenHelperDelegate extends RoomOpenHelper.Delegate {
    public final EntriesDatabase_Impl database;

    /** version is the schema version; the last argument is not used. */
    public OpenHelperDelegate(EntriesDatabase_Impl database, int version, int unused) {
        // The version is handed to Room's delegate.
        super(version);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // `group` is quoted because GROUP is an SQL keyword. Only issuer, label and algorithm may
        // be NULL, and id is the single primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_entries` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `secret` TEXT NOT NULL, `digits` INTEGER NOT NULL, `period` INTEGER NOT NULL, `counter` INTEGER NOT NULL, `issuer` TEXT, `label` TEXT, `algorithm` TEXT, `tags` TEXT NOT NULL, `group` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        // INSERT OR REPLACE keeps a single identity row even if the tables are created again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c4a11e98a15b1c4ed3fd4063cbde5875')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `table_entries`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // Opening is handed to the database object, so its own open handling runs each time.
        database.onDatabaseOpened(db);
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        HashMap<String, TableInfo.Column> columns = new HashMap<>(11);
        // Each column gives its type, whether it is NOT NULL, and its primary-key position. id is
        // 1 and every other column is 0, which matches PRIMARY KEY(`id`) above.
        columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("secret", new TableInfo.Column("secret", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("digits", new TableInfo.Column("digits", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("period", new TableInfo.Column("period", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("counter", new TableInfo.Column("counter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("issuer", new TableInfo.Column("issuer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("algorithm", new TableInfo.Column("algorithm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("group", new TableInfo.Column("group", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The two empty sets mean the table has no foreign keys and no indices.
        TableInfo expected = new TableInfo("table_entries", columns, new HashSet<>(0), new HashSet<>(0));
        TableInfo found = TableInfo.read(db, "table_entries");
        // Any difference in a column's name, type, nullability or key position makes the tables
        // unequal.
        if (!expected.equals(found)) {
            // The message lists both the expected and the found table, so the column that differs
            // can be located.
            return new RoomOpenHelper.ValidationResult(false, "table_entries(app.entries2.EntryData).\n Expected:\n" + expected + "\n Found:\n" + found);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
