// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the size of a full-screen app-open ad.
package app.adclient;

public final class AdSizeSpec {
    public final String format;

    private AdSizeSpec(String format) {
        this.format = format;
    }

    public static AdSizeSpec appOpen() {
        return new AdSizeSpec("app_open");
    }
}
