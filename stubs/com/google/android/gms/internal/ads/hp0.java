// Stand-in for an AdMob SDK internal that dead library code in com/google/android/gms/internal/ads/oo0.java calls; the app never reaches it.
// Only the members it uses.
package com.google.android.gms.internal.ads;

/** A listener handed a value. */
public interface hp0 {
    void e(Object obj);
}
