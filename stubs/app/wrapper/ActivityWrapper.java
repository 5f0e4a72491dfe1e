// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the wrapper in which an activity goes to the SDK.
package app.wrapper;

import android.app.Activity;

public final class ActivityWrapper {
    public final Activity activity;

    public ActivityWrapper(Activity activity) {
        this.activity = activity;
    }
}
