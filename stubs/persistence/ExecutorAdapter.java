// Stand-in for an unserved SDK internal used by SDK code inside app/callbacks/DispatchingCallback.kt
// (datatransport, Firebase Remote Config realtime or FCM code that nothing in the app calls): only
// the members it uses, doing nothing.
package persistence;

import android.database.sqlite.SQLiteDatabase;

import uploader.DroppedEvent;

/** The event store: no database here, and dropped events are not kept. */
public final class ExecutorAdapter {
    public SQLiteDatabase getDatabase() {
        throw new IllegalStateException("no event store");
    }

    public static String joinIds(Iterable<?> ids) {
        StringBuilder joined = new StringBuilder("(");
        for (Object id : ids) {
            joined.append(joined.length() > 1 ? "," : "").append(id);
        }
        return joined.append(')').toString();
    }

    public void recordDroppedEvent(DroppedEvent event) {
    }
}
