// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: an app-open load run on the SDK's background executor (only when a flag is on,
// which is never the case here).
package app.tasks;

import android.content.Context;
import android.os.RemoteException;

import app.adclient.AppOpenAdHandle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback;
import com.google.android.gms.internal.ads.pb;

public final class AdLoadTask implements Runnable {
    private final String adUnitId;
    private final AppOpenAdLoadCallback loader;

    /**
     * Context, request, kind and flags are dropped; the SDK's load sends the request.
     */
    public AdLoadTask(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback loader, int kind, int flags) {
        this.adUnitId = adUnitId;
        this.loader = loader;
    }

    @Override
    public void run() {
        AppOpenAdHandle handle = new AppOpenAdHandle(adUnitId);
        handle.setLoadCallback(new pb(loader, adUnitId));
        try {
            handle.loadAd(null);
        } catch (RemoteException ignored) {
        }
    }
}
