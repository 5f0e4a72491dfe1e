// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: an ad request; the stand-in fills every request.
package com.google.android.gms.ads;

import android.os.Bundle;

import app.adclient.AdRequestParams;

public class AdRequest {
    public final Bundle networkExtras;
    /** The parameters that the request carries to the SDK. */
    public final AdRequestParams params = new AdRequestParams();

    AdRequest(Builder builder) {
        this(builder.networkExtras);
    }

    protected AdRequest(Bundle networkExtras) {
        this.networkExtras = networkExtras;
    }

    public static class Builder {
        final Bundle networkExtras = new Bundle();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.putBundle(adapterClass.getName(), extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
