// Stand-in for an AdMob SDK internal that dead library code in com/google/android/gms/internal/ads/ll1.java calls; the app never reaches it.
// Only the members it uses.
package com.google.android.gms.internal.ads;

/** An analytics event sent to the player's listeners, by its case. */
public final class qk1 {
    public final int kind;

    public qk1(int kind) {
        this.kind = kind;
    }
}
