// Stand-in for an AdMob SDK internal that dead library code in com/google/android/gms/internal/ads/l11.java calls; the app never reaches it.
// Only the members it uses.
package com.google.android.gms.internal.ads;

import java.util.Set;

/** The state of an aggregate future: the count of inputs left and the failures seen. */
public final class m11 {
    public volatile int A;
    public volatile Set z;
}
