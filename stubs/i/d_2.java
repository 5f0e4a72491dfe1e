// Stand-in for a library-internal base class that the dead library code in
// app/collection/CollectionAdapter.java extends (androidx.collection's package-private map-view
// helper and Room's shared delete statement in one); not used by the app.
// Only the members it uses.
package i;

import androidx.room.RoomDatabase;

import java.util.Map;

/** The collection views' hooks over a backing map or set, and the statement's query. */
public abstract class d_2 {
    public final RoomDatabase database;

    public d_2() {
        this(null);
    }

    public d_2(RoomDatabase database) {
        this.database = database;
    }

    /** The SQL of the shared statement. */
    public abstract String n();

    public abstract void e();

    public abstract Map g();

    public abstract int h();

    public abstract Object f(int index, int offset);

    public abstract int i(Object key);

    public abstract int j(Object value);

    public abstract void k(Object key, Object value);

    public abstract void l(int index);

    public abstract Object m(int index, Object value);
}
