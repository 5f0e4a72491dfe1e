// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: an interstitial's link to the SDK: n3 sets its show callbacks, x2 its
// paid-event listener (a placeholder earns nothing, so none comes), getResponseData its response data.
package n4;

import android.os.RemoteException;

import com.google.android.gms.ads.FullScreenAd;

public final class j0_2 {
    private final FullScreenAd ad;

    public j0_2(FullScreenAd ad) {
        this.ad = ad;
    }

    public void n3(s_2 callback) throws RemoteException {
        ad.setFullScreenContentCallback(callback.callback);
    }

    public client.ResponseData getResponseData() throws RemoteException {
        return new client.ResponseData();
    }

    public void x2(u2_2 listener) throws RemoteException {
        ad.setOnPaidEventListener(listener.listener);
    }
}
