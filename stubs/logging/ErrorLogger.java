// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the SDK's error log, to Logcat.
package logging;

import android.util.Log;

public final class ErrorLogger {
    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
