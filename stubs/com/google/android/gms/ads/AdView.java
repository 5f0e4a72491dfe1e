// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: a banner that loads at once and
// shows a blank placeholder marked "Ad" at its size.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
