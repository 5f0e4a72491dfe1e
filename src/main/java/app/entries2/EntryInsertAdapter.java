/*
 * Binds one EntryData to Room's insert statement for table_entries. Fields go to parameters 1 to
 * 11 in the column order listed in createQuery, and null strings are bound as SQL NULL.
 */
package app.entries2;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class EntryInsertAdapter extends EntityInsertionAdapter<EntryData> {
    @Override
    public final void bind(SupportSQLiteStatement statement, EntryData entity) {
        String id = entity.id;
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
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
        // The numeric fields are all bound as longs, so digits and period are widened from int.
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
    }

    public EntryInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR IGNORE makes SQLite skip, without raising an error, any row whose insert would break
        // a constraint such as uniqueness. The existing row is left unchanged.
        return "INSERT OR IGNORE INTO `table_entries` (`id`,`type`,`secret`,`digits`,`period`,`counter`,`issuer`,`label`,`algorithm`,`tags`,`group`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }
}
