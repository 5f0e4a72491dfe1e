/*
 * Tests the offer list screen against the billing catalogue. The screen is started on a tall
 * screen so all four offer rows are laid out. setUp pauses the choreographer and connects the
 * subscription manager, so prices load while the test advances the clock itself with a local
 * polling wait. One test picks the weekly offer and buys, and both attempts end unpaid. The other
 * marks the lifetime product owned and restores, which unlocks and closes the screen.
 */
package com.app.authentictor.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;

import app.subscribe.SubscriptionManager;

import java.util.ArrayList;
import java.util.List;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import otp.authenticator.app.authentication.password.R;

/** The offer list screen against the store stand-in's catalogue (a tall screen shows every row). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class SubscribeActivityTest {
    private ActivityController<SubscribeActivity> controller;

    @Before
    public void setUp() {
        // The screens animate without end; frames then run only as the test advances the clock.
        ShadowChoreographer.setPaused(true);
        // Starts each test unowned and unsubscribed; the connect and idle let the store connection
        // settle before the screen asks for products.
        BillingClient.setOwned("lifetime", false);
        SubscriptionManager.isSubscribed = false;
        SubscriptionManager.connect(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        BillingClient.setOwned("lifetime", false);
        SubscriptionManager.isSubscribed = false;
    }

    /**
     * Tries up to 200 rounds. Each round lets the looper take work posted from other threads for
     * up to 50 ms, then advances the paused clock 20 ms, so about 4 s of app time at most. The
     * final assertion fails the test if the condition never held.
     */
    static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ((ShadowPausedLooper) shadowOf(Looper.getMainLooper())).poll(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Collects the text of every TextView in the subtree depth first, including hidden and empty
     * ones; any other non-group view adds nothing.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private RecyclerView startAndWaitForOffers() {
        controller = Robolectric.buildActivity(SubscribeActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.rv_products);
        // Four children means every catalogue row is bound, matching the four prices checked
        // below.
        waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 4);
        return list;
    }

    @Test
    public void listsTheCatalogueAndTheChosenOfferEndsUnpaid() {
        RecyclerView list = startAndWaitForOffers();
        SubscribeActivity activity = controller.get();
        List<String> shown = texts(list);
        for (String price : new String[]{"$69.99", "$4.99", "$39.99", "$9.99"}) {
            assertTrue(shown + " has " + price, shown.contains(price));
        }

        // the weekly plan has a free trial, so choosing it relabels the buy button
        View weekly = null;
        // Picks the row whose texts include the weekly price; if several matched, the last one
        // would win.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("$4.99")) {
                weekly = list.getChildAt(i);
            }
        }
        weekly.performClick();
        Button buy = activity.findViewById(R.id.btn_buy);
        assertEquals(activity.getString(R.string.star_free_trial), buy.getText().toString());
        // The toast after choosing the row shows a purchase was started by the choice itself and
        // ended without payment.
        waitUntil(() -> "The stand-in store takes no payment".equals(ShadowToast.getTextOfLatestToast()));

        // Resetting makes the next wait depend on a toast produced by the buy click, not the one
        // already shown.
        ShadowToast.reset();
        buy.performClick();
        waitUntil(() -> "The stand-in store takes no payment".equals(ShadowToast.getTextOfLatestToast()));
        // An unpaid purchase must neither subscribe nor close the screen.
        assertTrue(!SubscriptionManager.isSubscribed && !activity.isFinishing());
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void restoringAnOwnedProductUnlocksAndCloses() {
        startAndWaitForOffers();
        SubscribeActivity activity = controller.get();
        // Ownership is set only after the offers are shown, so only the restore click can pick it
        // up.
        BillingClient.setOwned("lifetime", true);
        activity.findViewById(R.id.tv_restore).performClick();
        waitUntil(activity::isFinishing);
        assertTrue(SubscriptionManager.isSubscribed);
        assertEquals(activity.getString(R.string.congrats_now_you_have_unlimited_access_all_features), ShadowToast.getTextOfLatestToast());
    }
}
