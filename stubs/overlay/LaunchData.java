// Stand-in for an AdMob SDK internal that dead library code in app/intent/IntentLauncher.java and
// app/files/ui/OtpScanHelper.java uses; not used by the app. Only the members they use.
package overlay;

import android.content.Intent;

/** What an ad click asks to open. */
public final class LaunchData {
    public boolean viaBrowser;

    public Intent intent;

    public String url;

    public String mimeType;

    public String packageName;

    public String component;

    public String flags;

    /** Open from the overlay's activity rather than the caller's context. */
    public boolean preferActivityContext;

    public ResultCallback callback;
}
