// Stand-in for an AdMob SDK internal that dead library code in app/intent/IntentLauncher.java calls
// and that AppOpenAdManager's load calls. Only the members they use.
package com.google.android.gms.internal.ads;

import android.content.Context;

/** The SDK's flag keys and their initialisation. */
public final class cf {
    public static final Object P3 = "P3";

    public static final Object Q3 = "Q3";

    /** The flag that moves app-open loads to a background executor. */
    public static final ye x9 = new ye("x9");

    /** Nothing to initialise here. */
    public static void a(Context context) {
    }
}
