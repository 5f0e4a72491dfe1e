// Stand-in for an unserved SDK internal used by SDK code inside app/callbacks/DispatchingCallback.kt
// (datatransport, Firebase Remote Config realtime or FCM code that nothing in the app calls): only
// the members it uses, doing nothing.
package services;

import java.util.HashMap;
import java.util.Map;

/** Requests in flight, by key. */
public final class RequestDeduplicator {
    public final Map<String, Object> pendingRequests = new HashMap<>();
}
