// Stand-in for an SDK internal (a callback class of several kinds) that dead library code in
// app/app/util/Checks.kt uses; not used by the app. Only the members it uses.
package callbacks;

/** A callback of the given kind. */
public final class IndexedCallback {
    public final int kind;

    public IndexedCallback(int kind) {
        this.kind = kind;
    }
}
