// Stand-in for Firebase data transport's LogEventDropped (unserved), used by SDK code inside
// app/callbacks/DispatchingCallback.kt (code that nothing in the app calls): only the members it
// uses.
package com.google.android.datatransport.runtime.firebase.transport;

public final class LogEventDropped {
    /** Why events were dropped. */
    public enum Reason {
        /**
         * The library enum also has CACHE_FULL and other reasons.
         */
        INVALID_PAYLOD
    }
}
