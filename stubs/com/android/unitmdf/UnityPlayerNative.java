// Stand-in for outside code that the splash calls once at start (com.android.unitmdf.UnityPlayerNative); it does nothing.
package com.android.unitmdf;

import android.app.Activity;

public final class UnityPlayerNative {
    public static void Init(Activity activity) {
    }
}
