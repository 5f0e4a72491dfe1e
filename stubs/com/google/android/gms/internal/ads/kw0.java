// Stand-in for an AdMob SDK internal that dead library code in com/google/android/gms/internal/ads/ll1.java calls; the app never reaches it.
// Only the members it uses.
package com.google.android.gms.internal.ads;

import android.os.Build;

/** Device facts: a is the SDK level. */
public final class kw0 {
    public static final int a = Build.VERSION.SDK_INT;
}
