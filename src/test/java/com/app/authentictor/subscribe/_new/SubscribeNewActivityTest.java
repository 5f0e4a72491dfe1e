/*
 * Tests the three-card subscribe screen against the billing catalogue. setUp pauses the
 * choreographer, resets ownership, connects, and builds the screen, which every test then uses.
 * One test checks the card prices and that choosing the weekly card selects it and ends unpaid.
 * One restores an owned product and expects the screen to unlock and close. The last checks that
 * the looping animations stop once the screen is destroyed.
 */
package com.app.authentictor.subscribe._new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import app.subscribe.SubscriptionManager;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import otp.authenticator.app.authentication.password.R;

/** The three-card screen against the store stand-in's catalogue. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeNewActivityTest {
    private ActivityController<SubscribeNewActivity> controller;

    @Before
    public void setUp() {
        // The screens animate without end; frames then run only as the test advances the clock.
        ShadowChoreographer.setPaused(true);
        BillingClient.setOwned("lifetime", false);
        SubscriptionManager.isSubscribed = false;
        SubscriptionManager.connect(null);
        shadowOf(Looper.getMainLooper()).idle();
        // The screen is built here, after the connection settles, so each test begins with the
        // screen already loading its prices.
        controller = Robolectric.buildActivity(SubscribeNewActivity.class).setup();
    }

    @After
    public void tearDown() {
        BillingClient.setOwned("lifetime", false);
        SubscriptionManager.isSubscribed = false;
    }

    /**
     * Up to 200 rounds, each waiting up to 50 ms for posted work and advancing the paused clock 20
     * ms; it asserts at the end, so a condition that never holds fails the test.
     */
    private static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ((ShadowPausedLooper) shadowOf(Looper.getMainLooper())).poll(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }

    private String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    @Test
    public void cardsShowTheCataloguePricesAndTheChosenCardEndsUnpaid() {
        SubscribeNewActivity activity = controller.get();
        // Prices arrive asynchronously, so the lifetime price is awaited before the other cards
        // are read.
        waitUntil(() -> text(R.id.text_price_per_lifetime).equals("$69.99"));
        assertTrue(text(R.id.text_price_per_week).contains("$4.99"));
        assertEquals("3 days free trial", text(R.id.label_week));
        assertEquals("$39.99", text(R.id.text_price_per_year));

        activity.findViewById(R.id.bg_week).performClick();
        waitUntil(() -> "The stand-in store takes no payment".equals(ShadowToast.getTextOfLatestToast()));
        // Choosing the weekly card sets the selected product to 2, and only the weekly background
        // shows as selected.
        assertEquals(2, (int) activity.getSelectedProduct().getValue());
        assertTrue(activity.getBgWeek().isSelected() && !activity.getBgYear().isSelected());
        assertTrue(!SubscriptionManager.isSubscribed && !activity.isFinishing());
    }

    @Test
    public void restoringAnOwnedProductUnlocksAndCloses() {
        SubscribeNewActivity activity = controller.get();
        // The lifetime product must be loaded before ownership changes, or restore would run
        // against an empty catalogue.
        waitUntil(() -> activity.lifetimeProduct != null);
        BillingClient.setOwned("lifetime", true);
        activity.findViewById(R.id.tv_restore).performClick();
        waitUntil(activity::isFinishing);
        assertTrue(SubscriptionManager.isSubscribed);
    }

    @Test
    public void closingTheScreenStopsItsEndlessAnimations() {
        SubscribeNewActivity activity = controller.get();
        // Three seconds of app time let the animations start before the screen is destroyed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        controller.pause().stop().destroy();
        Set<Float> seen = new HashSet<>();
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Folds the light's offset and 1000 times the button's scale into one number. A change
            // in either adds a new value to the set, so one value over 80 samples of 50 ms means
            // both stood still for 4 s.
            seen.add(activity.getButtonLight().getTranslationX() + 1000 * activity.getButtonBuy().getScaleX());
        }
        assertEquals(1, seen.size());
    }
}
