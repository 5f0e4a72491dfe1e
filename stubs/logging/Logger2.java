// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the SDK's logger of failed calls into the SDK.
package logging;

import android.util.Log;

public final class Logger2 {
    public static void logWarning(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
