/*
 * Wraps one shared Play Billing client in static state. connect creates the client once, starts a
 * connection and, when setup answers OK, runs queryPurchases with its two async queries.
 * acknowledgePurchases flips isSubscribed and posts BackgroundTask(0) to the main thread. Product
 * queries and purchase launches go through whenConnected, which reuses a ready client or connects
 * first. runWhenReady queues callers until the first connect answers, and a purchase outcome
 * travels through the single pending purchaseCallback.
 */
package app.subscribe;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.app.authentictor.application.AuthApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

/**
 * The billing manager: the premium flag and its listeners, on Play Billing. The user is premium once
 * a purchase query finds an owned purchase of the subscription or of the lifetime product; each
 * listener is then called on the main thread.
 */
public final class SubscriptionManager {
    public static final SubscriptionManager INSTANCE = new SubscriptionManager();
    /**
     * The two store ids: SUBSCRIPTION_ID is queried as a SUBS product and LIFETIME_ID as an INAPP
     * product.
     */
    public static final String SUBSCRIPTION_ID = "premium";
    public static final String LIFETIME_ID = "lifetime";

    /**
     * Volatile, so a write on one thread is seen by readers on others, such as
     * MainActivityAction's subscribe branch. Within this class the flag only ever goes from false
     * to true.
     */
    public static volatile boolean isSubscribed;
    /**
     * Each iteration walks a snapshot, so listeners can be added or removed while others are being
     * called.
     */
    public static final CopyOnWriteArrayList<Function0<Unit>> listeners = new CopyOnWriteArrayList<>();
    /**
     * Created on the first connect and kept afterwards. Every later connect restarts this same
     * client.
     */
    public static BillingClient billingClient;
    public static int retryCount;
    public static final int maxRetries = 3;

    /**
     * Set once the first connect after start has called back, whatever the result; nothing here
     * sets it back to false.
     */
    private static boolean ready;
    private static final List<Function0<?>> waiting = new ArrayList<>();
    /**
     * The single pending purchase callback. A second launchPurchase made before an outcome arrives
     * replaces the first callback.
     */
    private static Function2<? super BillingResult, ? super List<Purchase>, ?> purchaseCallback;

    /**
     * Connects to the store; once connected, queries the purchases, then calls onDone (with null when
     * the store could not be reached). A lost connection is retried through BackgroundTask(1).
     */
    public static void connect(Function1<Object, ?> onDone) {
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(AuthApplication.instance)
                    .setListener(SubscriptionManager::onPurchasesUpdated).build();
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // The lambda runs with the setup result through BillingResultPoster. onDone gets
                // Unit after a successful purchase query and null when setup failed, so callers
                // can tell the two cases apart.
                new BillingResultPoster(setup -> {
                    // The purchases are queried only when the store answered OK and is ready.
                    if (((BillingResult) setup).getResponseCode() == 0 && billingClient.isReady()) {
                        queryPurchases(onDone);
                    } else if (onDone != null) {
                        onDone.invoke(null);
                    }
                    return Unit.INSTANCE;
                }).postResult(result);
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Posted through a main-looper Handler, so BackgroundTask(1) runs on the main
                // thread whatever thread reports the disconnect.
                new Handler(Looper.getMainLooper()).post(new BackgroundTask(1));
            }
        });
    }

    /** Queries the subscription and the in-app purchases; calls callback once both have answered. */
    public static void queryPurchases(Function1<Object, ?> callback) {
        // Each listener gets its own slot first and the other query's slot second: mode 0 for SUBS
        // and mode 1 for INAPP. Both listeners share one done, which ignores the lists and is a
        // no-op when callback is null.
        Ref.ObjectRef<List<Purchase>> subsPurchaseList = new Ref.ObjectRef<>();
        Ref.ObjectRef<List<Purchase>> inappPurchaseList = new Ref.ObjectRef<>();
        Function0<Unit> done = () -> {
            if (callback != null) {
                callback.invoke(Unit.INSTANCE);
            }
            return Unit.INSTANCE;
        };
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                new PurchaseUpdateListener(subsPurchaseList, inappPurchaseList, done, 0));
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                new PurchaseUpdateListener(inappPurchaseList, subsPurchaseList, done, 1));
    }

    /** A purchase query found owned, acknowledged purchases: the user is premium. */
    public static void acknowledgePurchases() {
        // Only the first call flips the flag and posts BackgroundTask(0). Later calls do nothing,
        // so the task is posted at most once.
        if (!isSubscribed) {
            isSubscribed = true;
            new Handler(Looper.getMainLooper()).post(new BackgroundTask(0));
        }
    }

    /** Calls callback once the first purchase query after start has answered. */
    public static void runWhenReady(Function0<?> callback) {
        if (ready) {
            callback.invoke();
            return;
        }
        waiting.add(callback);
        // Each call made before ready starts its own connect. Two early calls start two
        // connections: the first answer runs both queued callbacks, and the second finds the queue
        // empty.
        connect(result -> {
            // This is set even when the store could not be reached and onDone got null, so later
            // callers run at once with no purchase result.
            ready = true;
            // The list is copied and cleared before the callbacks run, and ready is already true.
            // A callback that calls runWhenReady therefore runs immediately instead of touching
            // the list being walked.
            List<Function0<?>> callbacks = new ArrayList<>(waiting);
            waiting.clear();
            for (Function0<?> each : callbacks) {
                each.invoke();
            }
            return Unit.INSTANCE;
        });
    }

    /** Queries the purchases again, then calls onDone if given. */
    public static void restore(Function0<?> onDone) {
        // Adapts the optional Function0 to connect's Function1 and ignores the result, so onDone
        // runs after a failed connection as well as after a successful query.
        Function1<Object, Unit> done = result -> {
            if (onDone != null) {
                onDone.invoke();
            }
            return Unit.INSTANCE;
        };
        if (billingClient != null && billingClient.isReady()) {
            queryPurchases(done);
        } else {
            connect(done);
        }
    }

    /** Adds a premium listener; the subscribe screens call it under this name. */
    public static void addListener(Function0<Unit> listener) {
        listeners.add(listener);
    }

    public static void removeListener(Function0<Unit> listener) {
        listeners.remove(listener);
    }

    /** Queries the purchases again, with nothing to call afterwards. */
    public static void restore() {
        restore(null);
    }

    /** The lifetime products (none when the store has none) to callback(products, message). */
    public static void queryLifetimeProducts(Function2<List<ProductDetails>, String, ?> callback) {
        queryProducts(LIFETIME_ID, BillingClient.ProductType.INAPP,
                (result, products) -> callback.invoke(products, result.getDebugMessage()));
    }

    /** The subscription products to callback(products, message). */
    public static void querySubscriptionOffers(Function2<List<ProductDetails>, String, ?> callback) {
        queryProducts(SUBSCRIPTION_ID, BillingClient.ProductType.SUBS,
                (result, products) -> callback.invoke(products, result.getDebugMessage()));
    }

    /** The subscription's offers, each with its product, to callback(message, offers). */
    public static void fetchOffers(Function2<? super String, ? super List<Pair<ProductDetails.SubscriptionOfferDetails, ProductDetails>>, ?> callback) {
        queryProducts(SUBSCRIPTION_ID, BillingClient.ProductType.SUBS, (result, products) -> {
            List<Pair<ProductDetails.SubscriptionOfferDetails, ProductDetails>> offers = new ArrayList<>();
            for (ProductDetails product : products) {
                List<ProductDetails.SubscriptionOfferDetails> details = product.getSubscriptionOfferDetails();
                // In-app products carry no subscription offer details, so a null list is treated
                // as empty. A product with two offers yields two pairs that share that product.
                for (ProductDetails.SubscriptionOfferDetails offer : details != null ? details : Collections.<ProductDetails.SubscriptionOfferDetails>emptyList()) {
                    offers.add(new Pair<>(offer, product));
                }
            }
            // The argument order is message first, offers second, the reverse of the two query
            // methods above.
            callback.invoke(result.getDebugMessage(), offers);
        });
    }

    /** The lifetime product to callback, null when the store has none. */
    public static void requestDetails(Function1<? super ProductDetails, ?> callback) {
        // Only the first product is passed on, and LIFETIME_ID is the single id requested.
        queryProducts(LIFETIME_ID, BillingClient.ProductType.INAPP,
                (result, products) -> callback.invoke(products.isEmpty() ? null : products.get(0)));
    }

    /** Starts the store's purchase flow; callback gets its outcome (result, purchases). */
    public static void launchPurchase(Activity activity, BillingFlowParams params,
                                      Function2<? super BillingResult, ? super List<Purchase>, ?> callback) {
        // Stored before connecting, so a launch that fails straight away still reaches this
        // callback through onPurchasesUpdated.
        purchaseCallback = callback;
        whenConnected(() -> {
            BillingResult result = billingClient.launchBillingFlow(activity, params);
            // A launch result that is not OK goes down the same path as store updates, with null
            // purchases. The callback sees the failure once, and no purchase query follows.
            if (result.getResponseCode() != 0) {
                onPurchasesUpdated(result, null);
            }
            return Unit.INSTANCE;
        });
    }

    private static void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        Function2<? super BillingResult, ? super List<Purchase>, ?> callback = purchaseCallback;
        // The callback is taken and cleared before it runs, so a callback that starts another
        // purchase keeps its new callback instead of having it wiped.
        purchaseCallback = null;
        if (callback != null) {
            callback.invoke(result, purchases);
        }
        // Any OK update, whether or not launchPurchase started it, triggers a fresh purchase query
        // with no follow-up callback.
        if (result.getResponseCode() == 0) {
            queryPurchases(null);
        }
    }

    private static void queryProducts(String productId, String productType,
                                      com.android.billingclient.api.ProductDetailsResponseListener listener) {
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId).setProductType(productType).build();
        whenConnected(() -> {
            billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder()
                    .setProductList(Collections.singletonList(product)).build(), listener);
            return Unit.INSTANCE;
        });
    }

    private static void whenConnected(Function0<Unit> job) {
        if (billingClient != null && billingClient.isReady()) {
            job.invoke();
        } else {
            // Otherwise job runs from connect's callback. On success that callback comes after
            // connect's own purchase query, and on failure it comes directly with null; job runs
            // in both cases.
            connect(result -> job.invoke());
        }
    }
}
