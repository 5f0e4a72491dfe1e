// Stand-in for an AdMob SDK internal that dead library code in com/google/android/gms/internal/ads/o00.java calls; the app never reaches it.
// Only the members it uses.
package com.google.android.gms.internal.ads;

/** A value that a future completes with. */
public final class j00 {
}
