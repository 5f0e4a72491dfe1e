/*
 * Adapts either an ArrayMap (kind 0) or an ArraySet (any other kind) to the index-based operations
 * the superclass declares. Every collection method switches on the final kind field and casts the
 * shared target, so the target must be an ArrayMap when kind is 0 and an ArraySet otherwise, or
 * the cast throws ClassCastException. n() uses kind separately to pick one of three delete
 * statements.
 */
package app.collection;

import i.d_2;

import androidx.room.RoomDatabase;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;
import androidx.collection.SimpleArrayMap;

// Kind 0 wraps a map, any other kind a set; the kind also selects the delete statement.
public final class CollectionAdapter extends d_2 {
    /**
     * Collection methods only test for 0, but n() tells kinds 0, 1 and any other apart.
     */
    public final int kind;

    /**
     * Never reassigned; the methods below change this collection in place.
     */
    public final Object target;
    public CollectionAdapter(int kind, Object target) { this.kind = kind; this.target = target;}

    /**
     * Same fields as the other constructor, but the database goes to the superclass, and the
     * argument order differs.
     */
    public CollectionAdapter(Object target, RoomDatabase database, int kind) { super(database); this.kind = kind; this.target = target;}

    /**
     * Kinds 0 and 2+ return statements with one ? parameter; kind 1 removes every WorkProgress
     * row.
     */
    @Override public String n() {
        switch (kind) {
            case 0: return "DELETE from WorkProgress where work_spec_id=?";
            case 1: return "DELETE FROM WorkProgress";
            default: return "DELETE FROM SystemIdInfo where work_spec_id=?";
        }
    }
    @Override public void e() {
        switch (kind) {
            case 0: ((ArrayMap) target).clear(); break;
            default: ((ArraySet) target).clear(); break;
        }
    }
    /**
     * Only the map kind has a map to hand out; set kinds throw instead.
     */
    @Override public ArrayMap g() {
        switch (kind) {
            case 0: return (ArrayMap) target;
            default: throw new UnsupportedOperationException("not a map");
        }
    }
    @Override public int h() {
        switch (kind) {
            case 0: return ((ArrayMap) target).size();
            default: return ((ArraySet) target).size();
        }
    }
    // The map keeps keys and values interleaved in one array.
    @Override public Object f(int index, int offset) {
        // Offset 0 returns the key and any other offset the value, so f(2, 1) gives the value at
        // index 2; sets ignore offset.
        switch (kind) {
            case 0: return offset == 0 ? ((ArrayMap) target).keyAt(index) : ((ArrayMap) target).valueAt(index);
            default: return ((ArraySet) target).valueAt(index);
        }
    }
    /**
     * Negative when the key is absent.
     */
    @Override public int i(Object key) {
        switch (kind) {
            case 0: return ((ArrayMap) target).indexOfKey(key);
            default: return ((ArraySet) target).indexOf(key);
        }
    }
    @Override public int j(Object value) {
        switch (kind) {
            // Copies all map values into a new list on each call and searches it with equals,
            // returning -1 when absent.
            case 0: return new java.util.ArrayList<>(((ArrayMap) target).values()).indexOf(value);
            default: return ((ArraySet) target).indexOf(value);
        }
    }

    @Override public void k(Object key, Object value) {
        switch (kind) {
            case 0: ((ArrayMap) target).put(key, value); break;
            // Sets drop the value and add only the key; an element already present leaves the set
            // unchanged.
            default: ((ArraySet) target).add(key); break;
        }
    }
    @Override public void l(int index) {
        switch (kind) {
            // Later entries shift down one index.
            case 0: ((ArrayMap) target).removeAt(index); break;
            default: ((ArraySet) target).removeAt(index); break;
        }
    }
    @Override public Object m(int index, Object value) {
        switch (kind) {
            case 0: {
                SimpleArrayMap map = (ArrayMap) target;
                // Returns the value that was at index before the replacement.
                return map.setValueAt(index, value);
            }
            default: throw new UnsupportedOperationException("not a map");
        }
    }
}
