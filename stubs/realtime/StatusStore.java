// Stand-in for an unserved SDK internal used by SDK code inside app/callbacks/DispatchingCallback.kt
// (datatransport, Firebase Remote Config realtime or FCM code that nothing in the app calls): only
// the members it uses, doing nothing.
package realtime;

import android.content.SharedPreferences;

import java.util.Date;

/** Where the fetch status is stored. */
public final class StatusStore {
    public static final Date NO_BACKOFF_TIME = new Date(-1L);
    public final Object lock = new Object();
    public SharedPreferences prefs;
}
