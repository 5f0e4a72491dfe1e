// Stand-in for Play Billing's BillingClient: a store that answers unpaid.
// Product queries answer from the catalogue file stubs/billing-catalogue.json (read from the working
// directory, the project root under Maven); a purchase flow ends cancelled by the user; owned
// purchases are none, unless a test marks a product owned with setOwned. Every answer is posted to
// the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class BillingClient extends o2.a_2 {
    static final String CATALOGUE = "stubs/billing-catalogue.json";
    private static final Set<String> owned = new LinkedHashSet<>();

    private final PurchasesUpdatedListener purchasesListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** For tests only: marks a catalogue product owned (or no longer owned) by the user. */
    public static synchronized void setOwned(String productId, boolean isOwned) {
        if (isOwned) {
            owned.add(productId);
        } else {
            owned.remove(productId);
        }
    }

    /**
     * Always succeeds on the next main-loop turn and never calls onBillingServiceDisconnected,
     * while Play Billing binds to a Play Store service that can fail or drop.
     */
    public void startConnection(BillingClientStateListener listener) {
        post(() -> {
            ready = true;
            listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
        });
    }

    @Override
    public boolean a() {
        return isReady();
    }

    public boolean isReady() {
        return ready;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        if (!ready) {
            post(() -> listener.onProductDetailsResponse(disconnected(), found));
            return;
        }
        // Rereads the catalogue file on every query; a missing file gives an empty list with an OK
        // answer.
        for (ProductDetails product : catalogue()) {
            for (QueryProductDetailsParams.Product asked : params.products) {
                if (product.productId.equals(asked.productId) && product.productType.equals(asked.productType)) {
                    found.add(product);
                }
            }
        }
        post(() -> listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, app.intent.PurchasesUpdatedListener listener) {
        List<Purchase> purchases = new ArrayList<>();
        if (!ready) {
            post(() -> listener.onPurchasesUpdated(disconnected(), purchases));
            return;
        }
        synchronized (BillingClient.class) {
            for (ProductDetails product : catalogue()) {
                if (product.productType.equals(params.productType) && owned.contains(product.productId)) {
                    purchases.add(new Purchase(product.productId));
                }
            }
        }
        post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), purchases));
    }

    /** The flow starts, and the user leaves it without paying. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        post(() -> purchasesListener.onPurchasesUpdated(
                new BillingResult(BillingResponseCode.USER_CANCELED, "The stand-in store takes no payment"), null));
        return new BillingResult(BillingResponseCode.OK, "");
    }

    private static BillingResult disconnected() {
        return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static List<ProductDetails> catalogue() {
        List<ProductDetails> products = new ArrayList<>();
        try {
            String text = new String(Files.readAllBytes(new File(CATALOGUE).toPath()), StandardCharsets.UTF_8);
            JSONArray array = new JSONObject(text).getJSONArray("products");
            for (int i = 0; i < array.length(); i++) {
                products.add(new ProductDetails(array.getJSONObject(i)));
            }
        } catch (Exception e) {
            Log.e("BillingClient", "No catalogue at " + new File(CATALOGUE).getAbsolutePath(), e);
        }
        return products;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Accepts a null listener, which Play Billing's build rejects; launchBillingFlow then
         * fails when its answer runs.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }
}
