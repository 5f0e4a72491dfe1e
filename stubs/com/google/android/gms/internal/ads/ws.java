// Stand-in for an AdMob SDK internal that dead library code in com/google/android/gms/internal/ads/ll.java calls; the app never reaches it.
// Only the members it uses.
package com.google.android.gms.internal.ads;

/** A future set from outside; this one keeps nothing. */
public final class ws {
    public void b(Object value) {
    }

    public void c(Throwable failure) {
    }
}
