// Stand-in for an AdMob SDK internal that dead library code in app/tasks/TaskRunner.java calls; the app never reaches it.
// Only the members it uses.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;

/** A client that fetches ad signals onto its queue; this one puts nothing there. */
public final class ko0 {
    public final LinkedBlockingQueue w = new LinkedBlockingQueue();

    public ko0(Context context, String packageName, String versionCode) {
    }

    /** The fallback signals: a blank set. */
    public static b8_2 a() {
        return new b8_2();
    }
}
