/*
 * Robolectric tests of the ad managers. Each test starts from reset static state with a web screen
 * opened through AppRunner. The tests check that app-open ads show on a return to the foreground
 * except right after an outside page, that a subscriber gets no ads, and that native slots are
 * served, or dropped when their screen closes.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.subscribe.SubscriptionManager;
import com.app.authentictor.ad.AppOpenAdManager;
import com.app.authentictor.ad.view.AuthBannerView;
import com.app.authentictor.ad.view.AuthSmallNativeView;
import com.app.authentictor.web.WebActivity;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.qb;

import java.util.List;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import otp.authenticator.app.authentication.password.R;

import start.AppRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private AppRunner app;
    private ActivityController<? extends android.app.Activity> screen;

    @Before
    public void setUp() {
        // the ad managers keep their state in statics, which outlive one test's application
        SubscriptionManager.isSubscribed = false;
        ConsentManager.mobileAdsInitStarted.set(false);
        AppOpenAdManager.loadedAds.clear();
        AppOpenAdManager.isLoading = false;
        AppOpenAdManager.isShowing = false;
        AppOpenAdManager.skipNextShow = false;
        InterstitialAdManager.loadedAd = null;
        InterstitialAdManager.loading = false;
        NativeAdManager.nativeAd = null;
        NativeAdManager.adLoader = null;
        NativeAdManager.pendingListeners.clear();
        // The first screen on app.stack is the activity that the tests build ad views on and start
        // outside pages from.
        app = new AppRunner(false);
        app.open(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("KEY_URL", "https://example.org/"));
        screen = app.stack.get(0);
    }

    /**
     * The ads start as the splash starts them: the SDK on a background coroutine, then the loads on
     * the main thread. The app's clock runs meanwhile: a pending frame holds back the main thread's
     * messages until it is drawn.
     */
    private void startAds() {
        // A one-element array lets the lambda set the flag, because Java lambdas may only capture
        // effectively final locals.
        boolean[] ready = {false};
        ConsentManager.initMobileAds(() -> {
            ready[0] = true;
            return Unit.INSTANCE;
        });
        // the SDK starts on a real background thread: wait up to 10 s of real time for it
        for (long end = System.nanoTime() + 10_000_000_000L; !ready[0] && System.nanoTime() < end; ) {
            app.run(0);
            Thread.yield();
        }
        // The loop stops as soon as ready[0] is set; the 10_000_000_000 ns deadline, which is 10
        // s, only bounds a start that never answers, and this assert then fails with a clear
        // message.
        assertTrue("the Mobile Ads start never finished", ready[0]);
        app.run(0);
    }

    @Test
    public void appOpenAdShowsOnReturnToForegroundButNotAfterTheAppOpenedAnOutsidePage() {
        startAds();
        // After startAds, exactly one app-open ad is cached; its reference is kept for comparison
        // with what is cached later.
        assertEquals(1, AppOpenAdManager.loadedAds.size());
        qb first = AppOpenAdManager.loadedAds.get(0);

        // home for a while, then back: the process lifecycle starts again
        app.home(1000);
        // the placeholder ad was shown and dismissed, and the next one is cached
        assertTrue(first.c instanceof DelegatingAdListener);
        assertFalse(AppOpenAdManager.isShowing);
        assertEquals(1, AppOpenAdManager.loadedAds.size());
        qb next = AppOpenAdManager.loadedAds.get(0);
        // Reference inequality shows that a fresh ad was loaded after the first one was used,
        // rather than the same one being kept.
        assertTrue(next != first);

        // Starting an ACTION_VIEW intent for a web page leaves the app for an outside page; the
        // return that follows must leave the cache untouched.
        screen.get().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/help")));
        app.home(1000);
        // List equality checks both that next was not used and that nothing was added beside it.
        assertEquals(List.of(next), AppOpenAdManager.loadedAds);

        // A plain trip home after that shows the cached ad, so the skip applies to one return
        // only.
        app.home(1000);
        assertTrue(next.c instanceof DelegatingAdListener);
    }

    @Test
    public void premiumUserGetsNoAdLoadedOrShown() {
        // Set after setUp's reset and before the start, so every load sees a subscriber.
        SubscriptionManager.isSubscribed = true;
        startAds();
        AuthBannerView banner = new AuthBannerView(screen.get(), null);
        AuthSmallNativeView nativeView = new AuthSmallNativeView(screen.get(), null);
        app.run(0);

        assertTrue(AppOpenAdManager.loadedAds.isEmpty());
        assertNull(InterstitialAdManager.loadedAd);
        assertNull(NativeAdManager.nativeAd);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
        assertEquals(View.GONE, nativeView.getVisibility());

        // For a subscriber, neither a return to the foreground nor an explicit interstitial
        // request may show or load anything.
        app.home(1000);
        InterstitialAdManager.showAd(screen.get());
        app.run(0);
        assertFalse(AppOpenAdManager.isShowing);
        assertTrue(AppOpenAdManager.loadedAds.isEmpty());
        assertNull(InterstitialAdManager.loadedAd);
    }

    @Test
    public void nativeViewShowsTheManagersAdOnceItHasOne() {
        AuthSmallNativeView nativeView = new AuthSmallNativeView(screen.get(), null);
        // A new slot starts hidden and becomes visible only when an ad is bound into it.
        assertEquals(View.GONE, nativeView.getVisibility());
        app.run(0);

        // the first ad went to the waiting slot, the next one is cached
        assertEquals(View.VISIBLE, nativeView.getVisibility());
        assertNotNull(nativeView.findViewById(R.id.ad_headline));
        assertTrue(NativeAdManager.pendingListeners.isEmpty());
        NativeAd cached = NativeAdManager.nativeAd;
        assertNotNull(cached);

        // a slot that opens later gets the cached ad at once
        AuthSmallNativeView second = new AuthSmallNativeView(screen.get(), null);
        assertEquals(View.VISIBLE, second.getVisibility());
        TextView headline = second.findViewById(R.id.ad_headline);
        // Matching headline text shows that the second slot was bound from the cached ad.
        assertEquals(cached.getHeadline(), headline.getText().toString());
    }

    @Test
    public void slotOfAClosedScreenNoLongerWaitsForANativeAd() {
        new AuthSmallNativeView(screen.get(), null);
        // Building the slot before any ad has loaded registers exactly one waiting listener.
        assertEquals(1, NativeAdManager.pendingListeners.size());
        // The controller drives the screen through pause, stop and destroy in that order; the
        // slot's listener must leave the queue along with the screen.
        screen.pause().stop().destroy();
        assertTrue(NativeAdManager.pendingListeners.isEmpty());
    }
}
