// Stand-in for an AdMob SDK internal that dead library code in app/tasks/TaskRunner.java calls; the app never reaches it.
// Only the members it uses.
package com.google.android.gms.internal.ads;

import android.util.Log;

/** The SDK logger: to Logcat. */
public final class lo0 {
    public static void d(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }
}
