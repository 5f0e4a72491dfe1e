// Stand-in for an AdMob SDK internal that dead library code in com/google/android/gms/internal/ads/ll.java calls; the app never reaches it.
// Only the members it uses.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

/** A parser of a JavaScript call's JSON result; it hands the JSON on as it is. */
public final class gl {
    public Object t(JSONObject json) {
        return json;
    }
}
