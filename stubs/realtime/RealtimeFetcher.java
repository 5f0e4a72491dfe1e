// Stand-in for an unserved SDK internal used by SDK code inside app/callbacks/DispatchingCallback.kt
// (datatransport, Firebase Remote Config realtime or FCM code that nothing in the app calls): only
// the members it uses, doing nothing.
package realtime;

import com.google.android.gms.tasks.Task;

import java.util.Map;

/** The realtime fetcher: hands the task back unchanged. */
public final class RealtimeFetcher {
    public final StatusStore statusStore = new StatusStore();

    public Object fetchIfNeeded(long minimumInterval, Task task, Map<?, ?> customHeaders) {
        return task;
    }
}
