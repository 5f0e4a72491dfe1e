// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the SDK's argument and thread checks.
package app.checks;

import android.os.Looper;

public final class Preconditions {
    public static void checkNotNull(Object value, String message) {
        if (value == null) throw new NullPointerException(message);
    }

    public static void checkMainThread(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException(message);
    }
}
