// Stand-in for an unserved SDK internal used by SDK code inside app/callbacks/DispatchingCallback.kt
// (datatransport, Firebase Remote Config realtime or FCM code that nothing in the app calls): only
// the members it uses, doing nothing.
package forwarding;

/** A forwarded event. */
public final class ForwardedEvent {
}
