// Stand-in for a Tink internal (its FIPS switch) that dead library code in app/app/util/Checks.kt
// uses; not used by the app. Only the members it uses.
package com.google.android.gms.internal.ads;

import java.util.logging.Logger;

/** FIPS-only mode, which is off here, and its logger. */
public final class q51 {
    public static final Logger a = Logger.getLogger("TinkFipsUtil");

    public static boolean a() {
        return false;
    }
}
