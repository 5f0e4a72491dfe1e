// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the SDK logger, to Logcat (k for warnings, l for errors).
package p4;

import android.util.Log;

public final class g0_2 {
    public static void k(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void l(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
