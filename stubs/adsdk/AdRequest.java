// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: an ad request under the name the ad slots use; the stand-in fills every
// request.
package adsdk;

import adrequest.AdRequestBuilder;

public final class AdRequest extends com.google.android.gms.ads.AdRequest {
    public AdRequest(AdRequestBuilder builder) {
        super(builder.networkExtras);
    }
}
