// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: loads one app-open ad; the load succeeds at once, on the main thread, with a blank
// placeholder ad.
package app.adclient;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.pb;
import com.google.android.gms.internal.ads.qb;

public final class AppOpenAdHandle {
    public final String adUnitId;
    private pb loadCallback;

    public AppOpenAdHandle(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setLoadCallback(pb callback) {
        this.loadCallback = callback;
    }

    /**
     * Ignores the request and never fails, unlike a real SDK load, which can fail.
     */
    public void loadAd(Bundle request) throws RemoteException {
        pb callback = loadCallback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) callback.onLoaded(new qb());
        });
    }
}
