// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: a failed load (the stand-in's loads never fail).
package g4;

import com.google.android.gms.ads.LoadAdError;

public class k_2 extends LoadAdError {
    public k_2(int code, String message) {
        super(code, message);
    }
}
