// Stand-in for an AdMob SDK internal that dead library code in com/google/android/gms/internal/ads/o00.java calls; the app never reaches it.
// Only the members it uses.
package com.google.android.gms.internal.ads;

/** Something that starts its work when q() is called. */
public interface yi0 {
    void q();
}
