// Stand-in for an AdMob SDK internal that dead library code in com/google/android/gms/internal/ads/oo0.java calls; the app never reaches it.
// Only the members it uses.
package com.google.android.gms.internal.ads;

/** Something that oo0 starts; nothing to start here. */
public final class yb {
    public void s() {
    }
}
