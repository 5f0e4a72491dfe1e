/*
 * Reads and writes the account rows through the given Room database. Inserts go through
 * insertAdapter. Updates and deletes share write, which only swaps the adapter. getEntries maps
 * every row of table_entries to EntryData.
 */
package app.entries2;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts table: load all, insert (an id already stored is skipped), update and delete by id.
 * Writes run in a transaction, as Room's own DAOs do; none may run on the main thread.
 */
public final class EntryDao {
    public final RoomDatabase database;
    public final EntryInsertAdapter insertAdapter;
    public final EntryWriteAdapter deleteAdapter;
    public final EntryWriteAdapter updateAdapter;

    public EntryDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntryInsertAdapter(database);
        // The write adapter's second argument picks the statement: 0 for delete and 1 for update.
        this.deleteAdapter = new EntryWriteAdapter(database, 0);
        this.updateAdapter = new EntryWriteAdapter(database, 1);
    }

    public void insert(EntryData entry) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(entry);
            // setTransactionSuccessful is called only after the insert returns. If the insert
            // throws, endTransaction rolls the insert back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void update(EntryData entry) {
        write(updateAdapter, entry);
    }

    public void delete(EntryData entry) {
        write(deleteAdapter, entry);
    }

    /**
     * update and delete both follow this same transaction pattern.
     */
    private void write(EntryWriteAdapter adapter, EntryData entry) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            adapter.handle(entry);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public List<EntryData> getEntries() {
        database.assertNotSuspendingTransaction();
        // The query has no arguments and no order, so rows come back in whatever order the
        // database returns them.
        Cursor cursor = database.query("SELECT * FROM `table_entries`", null);
        try {
            // Every column index is looked up once, before the loop. A missing column throws
            // IllegalArgumentException.
            int id = cursor.getColumnIndexOrThrow("id");
            int type = cursor.getColumnIndexOrThrow("type");
            int secret = cursor.getColumnIndexOrThrow("secret");
            int digits = cursor.getColumnIndexOrThrow("digits");
            int period = cursor.getColumnIndexOrThrow("period");
            int counter = cursor.getColumnIndexOrThrow("counter");
            int issuer = cursor.getColumnIndexOrThrow("issuer");
            int label = cursor.getColumnIndexOrThrow("label");
            int algorithm = cursor.getColumnIndexOrThrow("algorithm");
            int tags = cursor.getColumnIndexOrThrow("tags");
            int group = cursor.getColumnIndexOrThrow("group");
            List<EntryData> entries = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only issuer, label and algorithm are checked with isNull, because they are the
                // nullable columns. The others are NOT NULL in the schema.
                entries.add(new EntryData(cursor.getString(id), cursor.getString(type), cursor.getString(secret),
                        cursor.getInt(digits), cursor.getInt(period), cursor.getLong(counter),
                        cursor.isNull(issuer) ? null : cursor.getString(issuer),
                        cursor.isNull(label) ? null : cursor.getString(label),
                        cursor.isNull(algorithm) ? null : cursor.getString(algorithm),
                        cursor.getString(tags), cursor.getString(group)));
            }
            return entries;
        } finally {
            // The cursor is closed in finally, so it is released even if mapping a row throws.
            cursor.close();
        }
    }
}
