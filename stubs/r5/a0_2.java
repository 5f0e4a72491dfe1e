// Stand-in for Google's User Messaging Platform (UMP consent SDK), not served here: the SDK's main-thread check.
package r5;

import android.os.Looper;

public final class a0_2 {
    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException("Must be called on the main thread.");
    }
}
