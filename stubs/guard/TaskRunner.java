// Stand-in for an unserved SDK internal that R8 merged into app/callbacks/DispatchingCallback.kt
// (datatransport, Firebase Remote Config realtime or FCM code that nothing in the app calls): only
// the members it uses, doing nothing.
package guard;

/** A unit of work run under a guard, returning its result. */
public interface TaskRunner<T> {
    T runTask();
}
