// Stand-in for an AdMob SDK internal that dead library code in com/google/android/gms/internal/ads/ll1.java calls; the app never reaches it.
// Only the members it uses.
package com.google.android.gms.internal.ads;

/** An embedded video player. */
public interface pl1 {
}
