// Stand-in for Play Billing's ProductDetails: one product of the stand-in store's catalogue
// (stubs/billing-catalogue.json), an in-app product with its price or a subscription with its
// base plans and their pricing phases.
// Its fields are public under the names the code reads them by.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetails {
    final String productId;
    final String productType;
    public final OneTimePurchaseOfferDetails oneTimeOffer;
    private final List<SubscriptionOfferDetails> subscriptionOffers;

    ProductDetails(JSONObject json) {
        productId = json.optString("productId");
        productType = json.optString("type");
        // The offer token here is the product id; Play Billing's tokens are opaque store strings.
        oneTimeOffer = json.has("price") ? new OneTimePurchaseOfferDetails(json.optString("price"), productId) : null;
        JSONArray offers = json.optJSONArray("offers");
        subscriptionOffers = offers == null ? null : new ArrayList<>();
        for (int i = 0; offers != null && i < offers.length(); i++) {
            subscriptionOffers.add(new SubscriptionOfferDetails(productId, offers.optJSONObject(i)));
        }
    }

    public String getProductId() {
        return productId;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimeOffer;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOffers;
    }

    @Override
    public String toString() {
        return "ProductDetails(" + productId + ", " + productType + ")";
    }

    public static final class OneTimePurchaseOfferDetails {
        public final String formattedPrice;
        public final String offerToken;

        OneTimePurchaseOfferDetails(String formattedPrice, String offerToken) {
            this.formattedPrice = formattedPrice;
            this.offerToken = offerToken;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public String getOfferToken() {
            return offerToken;
        }
    }

    public static final class SubscriptionOfferDetails {
        public final String basePlanId;
        public final String offerId;
        public final String offerToken;
        public final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String productId, JSONObject json) {
            basePlanId = json.optString("basePlanId");
            offerId = json.has("offerId") ? json.optString("offerId") : null;
            // Built from the ids, e.g. product p, base plan monthly, offer trial gives
            // p:monthly:trial; Play Billing gives an opaque token.
            offerToken = productId + ":" + basePlanId + (offerId != null ? ":" + offerId : "");
            List<PricingPhase> phases = new ArrayList<>();
            JSONArray array = json.optJSONArray("phases");
            for (int i = 0; array != null && i < array.length(); i++) {
                phases.add(new PricingPhase(array.optJSONObject(i)));
            }
            pricingPhases = new PricingPhases(phases);
        }

        public String getBasePlanId() {
            return basePlanId;
        }

        public String getOfferId() {
            return offerId;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        public final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> list) {
            this.pricingPhaseList = list;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        public final String formattedPrice;
        public final long priceAmountMicros;
        public final String billingPeriod;
        public final int recurrenceMode;

        PricingPhase(JSONObject json) {
            // A missing key gives an empty string, or 0 for micros and recurrence, and 0 matches
            // none of Play Billing's recurrence modes 1 to 3.
            formattedPrice = json.optString("price");
            priceAmountMicros = json.optLong("priceMicros");
            billingPeriod = json.optString("period");
            recurrenceMode = json.optInt("recurrence");
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }

        public int getRecurrenceMode() {
            return recurrenceMode;
        }
    }
}
