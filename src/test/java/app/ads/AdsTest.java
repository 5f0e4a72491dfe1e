package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.subscribe.SubscriptionManager;
import com.app.authentictor.ad.AppOpenAdManager;
import com.app.authentictor.ad.view.AuthBannerView;
import com.app.authentictor.ad.view.AuthSmallNativeView;
import com.app.authentictor.web.WebActivity;
import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import otp.authenticator.app.authentication.password.R;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private ActivityController<WebActivity> screen;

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
        screen = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("KEY_URL", "https://example.org/")).setup();
    }

    /** The ads start as the splash starts them: the SDK on a background coroutine, then the loads on the main thread. */
    private static void startAds() {
        boolean[] ready = {false};
        ConsentManager.initMobileAds(() -> {
            ready[0] = true;
            return Unit.INSTANCE;
        });
        for (int i = 0; i < 1_000_000 && !ready[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("the Mobile Ads start never finished", ready[0]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app leaves the foreground and comes back, as ProcessLifecycleOwner reports it. */
    private void leaveAndReturn() {
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        screen.pause().stop();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        screen.restart().start();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Test
    public void appOpenAdShowsOnReturnToForegroundButNotAfterTheAppOpenedAnOutsidePage() {
        startAds();
        assertEquals(1, AppOpenAdManager.loadedAds.size());

        leaveAndReturn();
        assertTrue(AppOpenAdManager.isShowing);
        assertTrue(AppOpenAdManager.loadedAds.isEmpty());
        screen.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // the placeholder ad was shown and dismissed, and the next one is cached
        assertFalse(AppOpenAdManager.isShowing);
        assertEquals(1, AppOpenAdManager.loadedAds.size());

        screen.get().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/help")));
        leaveAndReturn();
        assertFalse(AppOpenAdManager.isShowing);
        assertEquals(1, AppOpenAdManager.loadedAds.size());

        screen.resume();
        leaveAndReturn();
        assertTrue(AppOpenAdManager.isShowing);
    }

    @Test
    public void premiumUserGetsNoAdLoadedOrShown() {
        SubscriptionManager.isSubscribed = true;
        startAds();
        AuthBannerView banner = new AuthBannerView(screen.get(), null);
        AuthSmallNativeView nativeView = new AuthSmallNativeView(screen.get(), null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AppOpenAdManager.loadedAds.isEmpty());
        assertNull(InterstitialAdManager.loadedAd);
        assertNull(NativeAdManager.nativeAd);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
        assertEquals(View.GONE, nativeView.getVisibility());

        leaveAndReturn();
        InterstitialAdManager.showAd(screen.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppOpenAdManager.isShowing);
        assertTrue(AppOpenAdManager.loadedAds.isEmpty());
        assertNull(InterstitialAdManager.loadedAd);
    }

    @Test
    public void nativeViewShowsTheManagersAdOnceItHasOne() {
        AuthSmallNativeView nativeView = new AuthSmallNativeView(screen.get(), null);
        assertEquals(View.GONE, nativeView.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();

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
        assertEquals(cached.getHeadline(), headline.getText().toString());
    }

    @Test
    public void slotOfAClosedScreenNoLongerWaitsForANativeAd() {
        new AuthSmallNativeView(screen.get(), null);
        assertEquals(1, NativeAdManager.pendingListeners.size());
        screen.pause().stop().destroy();
        assertTrue(NativeAdManager.pendingListeners.isEmpty());
    }
}
