package app.collection;

import i.d_2;

import n1.w_2;

import o.a_2;
import o.b_2;
import o.j_2;

// Kind 0 wraps a map, any other kind a set; the kind also selects the delete statement.
public final class CollectionAdapter extends d_2 {
    /**
     * Fixed at construction and every method switches on it, so a target of the wrong type fails
     * with ClassCastException on first use.
     */
    public final int kind;

    public final Object target;
    public CollectionAdapter(int kind, Object target) { this.kind = kind; this.target = target;}

    public CollectionAdapter(Object target, w_2 database, int kind) { super(database); this.kind = kind; this.target = target;}

    @Override public String n() {
        switch (kind) {
            // The two work_spec_id statements take one bound argument; kind 1 deletes every row
            // and binds nothing.
            case 0: return "DELETE from WorkProgress where work_spec_id=?";
            case 1: return "DELETE FROM WorkProgress";
            default: return "DELETE FROM SystemIdInfo where work_spec_id=?";
        }
    }
    @Override public void e() {
        switch (kind) {
            case 0: ((a_2) target).clear(); break;
            default: ((b_2) target).clear(); break;
        }
    }
    /**
     * Only kind 0 can hand out its target here; set kinds throw.
     */
    @Override public a_2 g() {
        switch (kind) {
            case 0: return (a_2) target;
            default: throw new UnsupportedOperationException("not a map");
        }
    }
    @Override public int h() {
        switch (kind) {
            case 0: return ((a_2) target).u;
            default: return ((b_2) target).u;
        }
    }
    // The map keeps keys and values interleaved in one array.
    @Override public Object f(int index, int offset) {
        switch (kind) {
            // Entry index and offset map to slot 2*index+offset, so entry 3 gives its key at t[6]
            // and its value at t[7]. Set kinds ignore offset.
            case 0: return ((a_2) target).t[(index << 1) + offset];
            default: return ((b_2) target).t[index];
        }
    }
    @Override public int i(Object key) {
        switch (kind) {
            case 0: return ((a_2) target).e(key);
            default: return ((b_2) target).indexOf(key);
        }
    }
    /**
     * A set element is its own value, so both lookups use indexOf.
     */
    @Override public int j(Object value) {
        switch (kind) {
            case 0: return ((a_2) target).g(value);
            default: return ((b_2) target).indexOf(value);
        }
    }

    @Override public void k(Object key, Object value) {
        switch (kind) {
            case 0: ((a_2) target).put(key, value); break;
            // Set kinds keep only the key; the value argument is dropped.
            default: ((b_2) target).add(key); break;
        }
    }
    @Override public void l(int index) {
        switch (kind) {
            case 0: ((a_2) target).i(index); break;
            default: ((b_2) target).m(index); break;
        }
    }
    @Override public Object m(int index, Object value) {
        switch (kind) {
            case 0: {
                j_2 map = (a_2) target;
                // The value of entry 2 sits at slot 5. The previous value is returned.
                int valueIndex = (index << 1) + 1;
                Object[] array = map.t;
                Object old = array[valueIndex];
                array[valueIndex] = value;
                return old;
            }
            default: throw new UnsupportedOperationException("not a map");
        }
    }
}
