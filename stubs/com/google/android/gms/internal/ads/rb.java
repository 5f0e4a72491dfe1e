// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the callbacks of one app-open ad's show.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class rb {
    public FullScreenContentCallback s;
}
