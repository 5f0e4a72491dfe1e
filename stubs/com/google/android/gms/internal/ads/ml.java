// Stand-in for an AdMob SDK internal that dead library code in com/google/android/gms/internal/ads/ll.java calls; the app never reaches it.
// Only the members it uses.
package com.google.android.gms.internal.ads;

/** A JavaScript call and its result parser (a gl). */
public final class ml {
    public Object b;
}
