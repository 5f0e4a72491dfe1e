// Stand-in for an AdMob SDK internal that dead library code in app/app/util/Checks.kt uses; not used
// by the app. Only the members it uses.
package com.google.android.gms.internal.ads;

/** A listener of the given kind. */
public final class eb0 {
    public final int kind;

    public eb0(int kind) {
        this.kind = kind;
    }
}
