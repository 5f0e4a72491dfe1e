// Stand-in for an AdMob SDK internal that dead library code in com/google/android/gms/internal/ads/ll1.java calls; the app never reaches it.
// Only the members it uses.
package com.google.android.gms.internal.ads;

import android.os.SystemClock;

/** The player's analytics collector; the events go nowhere. */
public final class yk1 {
    /** The event time: now. */
    public Object G() {
        return SystemClock.elapsedRealtime();
    }

    public void y(Object eventTime, int eventId, qk1 event) {
    }
}
