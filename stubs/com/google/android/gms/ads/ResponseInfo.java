// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: a loaded ad's response; a
// placeholder came through no mediation adapter.
package com.google.android.gms.ads;

public final class ResponseInfo extends ads.AdResponse {
    public ResponseInfo() {
        super(null);
    }

    public String getMediationAdapterClassName() {
        return adapterName();
    }
}
