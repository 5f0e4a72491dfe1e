// Stand-in for an AdMob SDK internal that dead library code in app/intent/IntentLauncher.java calls;
// not used by the app. Only the members it uses.
package adcore;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** The SDK's service registry; here it holds only the browser launcher. */
public final class AdServices {
    public static final AdServices instance = new AdServices();

    public final BrowserLauncher browserLauncher = new BrowserLauncher();

    /** Starts activities for ad clicks. */
    public static final class BrowserLauncher {
        /** Opens the url in a browser activity; 5 means it was started. */
        public int openUrl(Context context, Uri url) {
            launch(context, new Intent(Intent.ACTION_VIEW, url));
            return 5;
        }

        public void launch(Context context, Intent intent) {
            context.startActivity(intent);
        }

        /** Nothing to prepare here. */
        public void launchInApp(Context context, Intent intent) {
        }
    }
}
