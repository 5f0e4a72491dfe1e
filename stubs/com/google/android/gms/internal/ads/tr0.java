// Stand-in for an AdMob SDK internal that dead library code in app/app/util/Checks.kt uses; not used
// by the app. Only the members it uses.
package com.google.android.gms.internal.ads;

/** A handler of the given kind. */
public final class tr0 {
    public final int kind;

    public tr0(int kind) {
        this.kind = kind;
    }
}
