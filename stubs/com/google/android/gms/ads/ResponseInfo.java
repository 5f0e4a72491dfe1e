// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: a loaded ad's response, built from the SDK's
// response data; a placeholder came through no mediation adapter.
package com.google.android.gms.ads;

import client.ResponseData;

public final class ResponseInfo {
    private final ResponseData data;

    public ResponseInfo() {
        this(null);
    }

    public ResponseInfo(ResponseData data) {
        this.data = data;
    }

    public String getMediationAdapterClassName() {
        return adapterName();
    }

    /** The mediation adapter (null for a placeholder). */
    public String adapterName() {
        return data == null ? null : data.adapterClassName;
    }
}
