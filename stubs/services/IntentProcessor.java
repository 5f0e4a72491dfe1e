// Stand-in for an unserved SDK internal used by SDK code inside app/callbacks/DispatchingCallback.kt
// (datatransport, Firebase Remote Config realtime or FCM code that nothing in the app calls): only
// the members it uses, doing nothing.
package services;

import android.content.Intent;

/** Handles a delivered intent; nothing to do here. */
public final class IntentProcessor {
    public void processIntent(Intent intent) {
    }
}
