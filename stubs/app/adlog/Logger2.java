// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the SDK logger, to Logcat.
package app.adlog;

import android.util.Log;

public final class Logger2 {
    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
