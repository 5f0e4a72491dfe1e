// Stand-in for an unserved SDK internal used by SDK code inside app/callbacks/DispatchingCallback.kt
// (datatransport, Firebase Remote Config realtime or FCM code that nothing in the app calls): only
// the members it uses, doing nothing.
package uploader;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

/** A count of events dropped for one reason. */
public final class DroppedEvent {
    public final long count;
    public final String key;
    public final LogEventDropped.Reason reason;

    public DroppedEvent(long count, String key, LogEventDropped.Reason reason) {
        this.count = count;
        this.key = key;
        this.reason = reason;
    }
}
