// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the builder of an ad slot's request.
package adrequest;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;

public final class AdRequestBuilder {
    public final Bundle networkExtras = new Bundle();

    public AdRequestBuilder(int capacity) {
    }

    /** Extras for the AdMob network, such as the collapsible position of a banner. */
    public AdRequestBuilder addExtras(Bundle extras) {
        networkExtras.putBundle(AdMobAdapter.class.getName(), extras);
        return this;
    }
}
