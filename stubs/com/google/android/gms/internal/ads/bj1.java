// Stand-in for an AdMob SDK internal that dead library code in com/google/android/gms/internal/ads/ll1.java calls; the app never reaches it.
// Only the members it uses.
package com.google.android.gms.internal.ads;

/** The embedded video player; s is its inner player, whose p collects analytics events. */
public final class bj1 implements pl1 {
    public final Inner s = new Inner();

    /** The inner player. */
    public static final class Inner {
        public final yk1 p = new yk1();
    }
}
