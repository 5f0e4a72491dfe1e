// Stand-in for an AdMob SDK internal that dead library code in app/files/ui/OtpScanHelper.java
// (openAdOverlay) calls; not used by the app. Only the members it calls.
package browser;

import android.content.Context;
import android.content.Intent;

/** Starts activities for ads. */
public final class BrowserLauncher {
    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
