// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: an interstitial ad; a load succeeds at once, on the main thread, with a
// blank placeholder ad (an mk), and b shows it.
package q4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.mk;

public abstract class a_2 extends interstitial.InterstitialAdItem {
    public static void a(Context context, String adUnitId, g4.e_2 request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new mk()));
    }

    public void b(Activity activity) {
        show(activity);
    }
}
