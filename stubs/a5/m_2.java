// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: an error in a full-screen ad's show.
package a5;

import com.google.android.gms.ads.AdError;

public class m_2 extends AdError {
    public m_2(int code, String message) {
        super(code, message);
    }
}
