// Stand-in for Firebase data transport's SQLiteEventStore (unserved), used by SDK code inside
// app/callbacks/DispatchingCallback.kt (code that nothing in the app calls): only the members it
// uses, doing nothing.
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.sqlite.SQLiteDatabase;

import uploader.DroppedEvent;

/** The event store: no database here, and dropped events are not kept. */
public final class SQLiteEventStore {
    public SQLiteDatabase getDatabase() {
        // Always throws, where the library opens its SQLite database.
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
