// Stand-in for an AdMob SDK internal that dead library code in com/google/android/gms/internal/ads/ll.java calls; the app never reaches it.
// Only the members it uses.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

/** A callback of a JavaScript call: an error message or a JSON result. */
public interface pj {
    void b(String message);

    void c(JSONObject result);
}
