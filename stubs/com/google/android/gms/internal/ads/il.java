// Stand-in for an AdMob SDK internal that dead library code in com/google/android/gms/internal/ads/o00.java calls; the app never reaches it.
// Only the members it uses.
package com.google.android.gms.internal.ads;

/** A future callback, by its case and argument. */
public final class il {
    public final int kind;
    public final int arg;

    public il(int kind, int arg) {
        this.kind = kind;
        this.arg = arg;
    }
}
