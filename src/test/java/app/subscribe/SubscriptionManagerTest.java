/*
 * Tests the static SubscriptionManager state, its isSubscribed flag and listeners list, against
 * the billing client in use, whose setOwned marks a product owned. The two listeners write to
 * events, so each test can check which calls notify subscribers. Every answer arrives on the main
 * looper, so idle() follows each request. setUp and tearDown reset the flag, the listeners and the
 * owned mark because all of them are static and would otherwise carry into later tests.
 */
package app.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Pair;
import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The billing manager on the stand-in store, which answers unpaid unless a test marks a product owned. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionManagerTest {
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        SubscriptionManager.isSubscribed = false;
        SubscriptionManager.listeners.clear();
        SubscriptionManager.listeners.add(() -> {
            events.add("listener 1");
            return Unit.INSTANCE;
        });
        SubscriptionManager.listeners.add(() -> {
            events.add("listener 2");
            return Unit.INSTANCE;
        });
    }

    @After
    public void tearDown() {
        // The owned mark lives on BillingClient itself, so it is cleared here or later tests would
        // start owned.
        BillingClient.setOwned(SubscriptionManager.SUBSCRIPTION_ID, false);
        SubscriptionManager.listeners.clear();
        SubscriptionManager.isSubscribed = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startAndPurchaseAnswerUnpaid() {
        // The ready callback runs only once the looper is idled.
        SubscriptionManager.runWhenReady(() -> {
            events.add("ready");
            return Unit.INSTANCE;
        });
        idle();
        // Becoming ready calls neither listener.
        assertEquals(Collections.singletonList("ready"), events);
        assertFalse(SubscriptionManager.isSubscribed);

        AtomicReference<ProductDetails> lifetime = new AtomicReference<>();
        // Delivers the one-time product, which is then used to build the purchase parameters.
        SubscriptionManager.requestDetails(product -> {
            lifetime.set(product);
            return Unit.INSTANCE;
        });
        idle();
        AtomicReference<BillingResult> outcome = new AtomicReference<>();
        // lifetime.get() is filled only by the idle above; building these parameters before it
        // would pass null.
        BillingFlowParams params = BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(lifetime.get()).build())).build();
        SubscriptionManager.launchPurchase(Robolectric.buildActivity(Activity.class).setup().get(), params, (result, purchases) -> {
            outcome.set(result);
            return null;
        });
        idle();
        // The purchase reports USER_CANCELED, leaves isSubscribed false, and calls no listener:
        // events still holds only "ready".
        assertEquals(BillingClient.BillingResponseCode.USER_CANCELED, outcome.get().getResponseCode());
        assertFalse(SubscriptionManager.isSubscribed);
        assertEquals(Collections.singletonList("ready"), events);
    }

    @Test
    public void productQueriesAnswerTheCatalogue() {
        List<String> plans = new ArrayList<>();
        // Each offer pairs a plan with its product; the test takes the last pricing phase's
        // formatted price, for example "weekplan $4.99".
        SubscriptionManager.fetchOffers((message, offers) -> {
            for (Pair<ProductDetails.SubscriptionOfferDetails, ProductDetails> offer : offers) {
                plans.add(offer.getFirst().getBasePlanId() + " " + offer.getFirst().getPricingPhases().getPricingPhaseList()
                        .get(offer.getFirst().getPricingPhases().getPricingPhaseList().size() - 1).getFormattedPrice());
            }
            return Unit.INSTANCE;
        });
        AtomicReference<ProductDetails> lifetime = new AtomicReference<>();
        SubscriptionManager.requestDetails(product -> {
            lifetime.set(product);
            return Unit.INSTANCE;
        });
        // One idle delivers both queued queries.
        idle();
        // The list keeps the order in which the offers were delivered.
        assertEquals(List.of("weekplan $4.99", "yearplan $39.99", "monthplan $9.99"), plans);
        assertNotNull(lifetime.get());
        assertEquals("$69.99", lifetime.get().getOneTimePurchaseOfferDetails().getFormattedPrice());
    }

    @Test
    public void ownedProductFoundOnRestoreMakesUserPremiumAndCallsEachListener() {
        // A null callback is accepted; with nothing owned, restore neither changes the flag nor
        // calls a listener.
        SubscriptionManager.restore(null);
        idle();
        assertFalse(SubscriptionManager.isSubscribed);
        assertTrue(events.isEmpty());

        // Once the product is owned, restore sets the flag, calls each listener once in the order
        // they were added, then runs its own callback.
        BillingClient.setOwned(SubscriptionManager.SUBSCRIPTION_ID, true);
        List<String> done = new ArrayList<>();
        SubscriptionManager.restore(() -> {
            done.add("restored");
            return Unit.INSTANCE;
        });
        idle();
        assertTrue(SubscriptionManager.isSubscribed);
        assertEquals(List.of("listener 1", "listener 2"), events);
        assertEquals(Collections.singletonList("restored"), done);
    }
}
