// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: a loaded ad's response; a
// placeholder came through no mediation adapter.
package com.google.android.gms.ads;

public final class ResponseInfo {
    public String getMediationAdapterClassName() {
        return null;
    }
}
