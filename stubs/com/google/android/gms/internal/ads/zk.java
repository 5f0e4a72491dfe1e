// Stand-in for an AdMob SDK internal that dead library code in com/google/android/gms/internal/ads/ll.java calls; the app never reaches it.
// Only the members it uses.
package com.google.android.gms.internal.ads;

/** A JavaScript engine client; nothing to release here. */
public final class zk {
    public void p() {
    }
}
