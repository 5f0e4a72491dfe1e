// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: an ad request; the stand-in fills every request.
package app.admob;

import app.adclient.AdRequestParams;
import app.buffer.CacheBuffer;

public final class AdRequest {
    public final AdRequestParams params = new AdRequestParams();

    public AdRequest(CacheBuffer builder) {
    }
}
