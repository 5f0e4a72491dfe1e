// Stand-in for an AdMob SDK internal that dead library code in app/intent/IntentLauncher.java calls;
// not used by the app. Only the members it uses.
package com.google.android.gms.internal.ads;

import android.content.Context;

/** The SDK's flag keys and their initialisation. */
public final class cf {
    public static final Object P3 = "P3";

    public static final Object Q3 = "Q3";

    /** Nothing to initialise here. */
    public static void a(Context context) {
    }
}
