/*
 * Each kind records one readiness step on SplashActivity. Kinds 6 and 4 also start the next step
 * with a fresh SplashCallback: 6 leads through the consent form to 4, and 4 leads through
 * initMobileAds to 3.
 */
package splash;

import com.app.authentictor.splash.SplashActivity;

import app.ads.ConsentManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The splash's readiness callbacks. 2: the subscription state is known. 3: the ad SDK has started.
 * 4: consent is settled, so ads may be requested: the SDK is started again (requestConsentInfo
 * re-arms it) and the interstitial side is ready. 6: consent info of a returning user: the
 * consent form when one is required, then as 4.
 */
public final class SplashCallback implements Function0<Unit> {
    public final SplashActivity activity;
    public final int kind;

    public SplashCallback(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        // Only a flag that changes leads to navigateNext, so the route is taken once.
        boolean changed;
        switch (kind) {
            case 2:
                changed = !activity.subscriptionManagerReady;
                activity.subscriptionManagerReady = true;
                break;
            case 3:
                changed = !activity.adReady;
                activity.adReady = true;
                break;
            case 6:
                // Kind 6 sets no flag, so navigation waits for the kind-4 callback it hands over.
                ConsentManager.showConsentForm(activity, new SplashCallback(activity, 4));
                return Unit.INSTANCE;
            default:
                // Default covers 4 and any unlisted kind. navigateNext runs before initMobileAds
                // is requested, so it sees interstitialReady set while adReady may still be false.
                // A second kind-4 call skips navigation but still requests initMobileAds again.
                if (!activity.interstitialReady) {
                    activity.interstitialReady = true;
                    activity.navigateNext();
                }
                ConsentManager.initMobileAds(new SplashCallback(activity, 3));
                return Unit.INSTANCE;
        }
        if (changed) {
            activity.navigateNext();
        }
        return Unit.INSTANCE;
    }
}
