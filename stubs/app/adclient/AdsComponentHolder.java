// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the SDK's holder of its ad service.
package app.adclient;

public final class AdsComponentHolder {
    public static final AdsComponentHolder instance = new AdsComponentHolder();

    public final AdsService service = new AdsService();
}
