// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the activity that real full-screen
// ads run in; the stand-in's ads show without it, the app only compares activity names with it.
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {
}
