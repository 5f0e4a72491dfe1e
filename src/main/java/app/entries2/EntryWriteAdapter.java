/*
 * Builds Room's delete or update statement for table_entries and binds an EntryData to it. The
 * mode is fixed when the adapter is constructed, and createQuery and bindEntry both switch on it,
 * so the SQL text and the parameter layout always match. Delete binds one parameter; update binds
 * twelve.
 */
package app.entries2;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

// Mode 0 deletes an entry by id; any other mode updates all of its columns.
public final class EntryWriteAdapter extends EntityDeletionOrUpdateAdapter<EntryData> {
    /**
     * Set once in the constructor: 0 selects delete, and any other value selects update.
     */
    public final int mode;

    @Override
    public final void bind(SupportSQLiteStatement statement, EntryData entity) {
        // Both branches delegate to bindEntry, which does the work for each mode.
        switch (this.mode) {
            case 0:
                bindEntry(statement, entity);
                return;
            default:
                bindEntry(statement, entity);
                return;
        }
    }

    public final void bindEntry(SupportSQLiteStatement statement, EntryData entity) {
        switch (this.mode) {
            case 0:
                // Delete needs only the id, which is bound as parameter 1 for the WHERE clause.
                String id = entity.id;
                if (id == null) {
                    statement.bindNull(1);
                    return;
                } else {
                    statement.bindString(1, id);
                    return;
                }
            default:
                // Update binds the eleven new column values as parameters 1 to 11, in the order of
                // the SET list.
                String newId = entity.id;
                if (newId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, newId);
                }
                String type = entity.type;
                if (type == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, type);
                }
                String secret = entity.secret;
                if (secret == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, secret);
                }
                statement.bindLong(4, entity.digits);
                statement.bindLong(5, entity.period);
                statement.bindLong(6, entity.counter);
                String issuer = entity.issuer;
                if (issuer == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, issuer);
                }
                String label = entity.label;
                if (label == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, label);
                }
                String algorithm = entity.algorithm;
                if (algorithm == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, algorithm);
                }
                String tags = entity.tags;
                if (tags == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, tags);
                }
                String group = entity.group;
                if (group == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, group);
                }
                // Parameter 12 is the WHERE id, taken from the same entity as parameter 1. So a
                // row matches only if its id already equals the new id, and this path never
                // changes an entry's id.
                String whereId = entity.id;
                if (whereId == null) {
                    statement.bindNull(12);
                    return;
                } else {
                    statement.bindString(12, whereId);
                    return;
                }
        }
    }

    public EntryWriteAdapter(RoomDatabase database, int mode) {
        super(database);
        this.mode = mode;
    }

    @Override
    public final String createQuery() {
        switch (this.mode) {
            case 0:
                return "DELETE FROM `table_entries` WHERE `id` = ?";
            default:
                // OR ABORT undoes just this statement and raises an error on a constraint
                // violation. An id with no matching row updates nothing.
                return "UPDATE OR ABORT `table_entries` SET `id` = ?,`type` = ?,`secret` = ?,`digits` = ?,`period` = ?,`counter` = ?,`issuer` = ?,`label` = ?,`algorithm` = ?,`tags` = ?,`group` = ? WHERE `id` = ?";
        }
    }
}
