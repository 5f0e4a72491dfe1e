// Stand-in for an unserved SDK internal used by SDK code inside app/callbacks/DispatchingCallback.kt
// (datatransport, Firebase Remote Config realtime or FCM code that nothing in the app calls): only
// the members it uses, doing nothing.
package uploader;

import metrics.DropReason;

/** A count of events dropped for one reason. */
public final class DroppedEvent {
    public final long count;
    public final String key;
    public final DropReason reason;

    public DroppedEvent(long count, String key, DropReason reason) {
        this.count = count;
        this.key = key;
        this.reason = reason;
    }
}
