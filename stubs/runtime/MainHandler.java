// Stand-in for a Google Play services SDK internal (gms, datatransport) that dead library code in
// app/intent/IntentLauncher.java uses; not used by the app. Only the members it uses.
package runtime;

import android.os.Handler;
import android.os.Looper;

/** The shared main-thread handler. */
public final class MainHandler {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
