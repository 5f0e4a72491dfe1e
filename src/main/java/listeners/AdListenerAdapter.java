/*
 * Handles load results for one AdView. The slot's class is chosen by kind, and every kind other
 * than 0 and 1 is treated as AuthMrecView. A slot of the wrong class makes the casts throw
 * ClassCastException. On a load, the AdView reference stored in the slot is swapped before the
 * views are touched; on a failure, the slot is asked to load again.
 */
package listeners;

import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.sharing.AppLogger;

import com.app.authentictor.ad.view.AuthBannerView;
import com.app.authentictor.ad.view.AuthCollapsibleBannerView;
import com.app.authentictor.ad.view.AuthMrecView;

/**
 * Load events of one banner-type AdView. On a load the AdView goes into its slot, replacing the
 * previous one, and the slot shows; a failed load is retried while the slot's count is below 5.
 * Kind 0 is AuthBannerView, 1 AuthCollapsibleBannerView, 2 AuthMrecView.
 */
public final class AdListenerAdapter extends AdListener {
    public final FrameLayout view;
    public final AdView adView;
    public final int kind;

    public AdListenerAdapter(FrameLayout view, AdView adView, int kind) {
        this.view = view;
        this.adView = adView;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded() {
        AppLogger.logMessage("AdListenerAdapter", "AdTime,\n banner loaded " + System.currentTimeMillis());
        AdView previous;
        switch (kind) {
            case 0:
                previous = ((AuthBannerView) view).adView;
                ((AuthBannerView) view).adView = adView;
                break;
            case 1:
                previous = ((AuthCollapsibleBannerView) view).adView;
                ((AuthCollapsibleBannerView) view).adView = adView;
                break;
            default:
                previous = ((AuthMrecView) view).adView;
                ((AuthMrecView) view).adView = adView;
        }
        // The old AdView is destroyed only when it is a different object, so a reload into the
        // same AdView keeps it alive.
        if (previous != null && previous != adView) {
            previous.destroy();
        }
        view.removeAllViews();
        view.addView(adView);
        view.setVisibility(FrameLayout.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        AppLogger.recordMessage("AdListenerAdapter", "adError:" + error);
        switch (kind) {
            case 0:
                // Post-increment compares the old count: counts 0 to 4 retry, so there are five
                // retries at most. The sixth failure leaves the count at 6 and loads nothing.
                if (((AuthBannerView) view).retryCount++ < 5) ((AuthBannerView) view).loadAd();
                break;
            case 1:
                if (((AuthCollapsibleBannerView) view).retryCount++ < 5) ((AuthCollapsibleBannerView) view).loadAd();
                break;
            default:
                if (((AuthMrecView) view).retryCount++ < 5) ((AuthMrecView) view).loadAd();
        }
    }
}
