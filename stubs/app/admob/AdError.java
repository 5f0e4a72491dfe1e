// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: a failed app-open load (the stand-in's loads never fail).
package app.admob;

public class AdError extends com.google.android.gms.ads.AdError {
    public AdError(int code, String message) {
        super(code, message);
    }
}
