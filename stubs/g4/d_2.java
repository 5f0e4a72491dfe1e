// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the native ad loader; a load succeeds at once with a placeholder native ad
// (an sn), reported on the main thread. b.g() tells whether a load is running.
package g4;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.sn;
import com.google.android.gms.internal.ads.ti;

public final class d_2 {
    public final Remote b = new Remote();
    private final ti nativeAdListener;

    d_2(ti nativeAdListener) {
        this.nativeAdListener = nativeAdListener;
    }

    public void a(e_2 request) {
        b.loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            b.loading = false;
            if (nativeAdListener != null) nativeAdListener.listener.onNativeAdLoaded(new sn());
        });
    }

    public static final class Remote {
        boolean loading;

        public boolean g() {
            return loading;
        }
    }
}
