// Stand-in for an unserved SDK internal that R8 merged into app/callbacks/DispatchingCallback.kt
// (datatransport, Firebase Remote Config realtime or FCM code that nothing in the app calls): only
// the members it uses, doing nothing.
package tasks;

import com.google.android.gms.tasks.Task;

/** A continuation run when a fetch task completes. */
public interface FetchListener<A, B> {
    Object onFetchComplete(Task<A> task);
}
