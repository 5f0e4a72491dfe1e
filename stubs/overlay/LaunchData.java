// Stand-in for an AdMob SDK internal that dead library code in app/intent/IntentLauncher.java calls;
// not used by the app. Only the members it uses.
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
}
