/*
 * Turns a loaded list of (offer, product) pairs into the two plan cards of the subscription screen
 * and resumes a waiting coroutine with them. onOffersLoaded looks up the offers whose base plan
 * ids are "weekplan" and "yearplan". From their pricing phases it derives trial length, renewal
 * text, per-week price and a price range, and it stores each found offer on the activity as
 * weeklyProduct or yearlyProduct. A missing plan gets an OfferDetailsNew built from fixed text
 * instead, which is not stored on the activity. A completed call ends by resuming target with the
 * (weekly, yearly) pair.
 */
package app.subscribe;

import app.config.ConfigManager;
import app.lock.ui.BaseLockActivity;
import app.sharing.AppLogger;
import app.util.Checks;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetails.PricingPhase;
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails;
import com.app.authentictor.subscribe._new.SubscribeNewActivity;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import otp.authenticator.app.authentication.password.R;

/**
 * Callback for a loaded offer list. It expects a SubscribeNewActivity and a Continuation as target;
 * a wrong pairing fails the casts.
 */
public final class SubscribeOfferCallback extends Lambda implements Function2 {
    /**
     * Both branches of invoke and the single default branch of onOffersLoaded ignore this value,
     * so every kind behaves the same.
     */
    public final int kind;
    public final BaseLockActivity activity;
    public final Object target;

    /**
     * The first argument is only null-checked. A (weekly, yearly) pair is built and the
     * continuation is resumed with it.
     */
    public final void onOffersLoaded(String message, final List offersList) {
        int kind = this.kind;
        switch (kind) {
            default:
                Checks.checkNotNullParameter(message, "<anonymous parameter 0>");
                Checks.checkNotNullParameter(offersList, "offersList");
                // Only the first pair's ProductDetails is logged; an empty list logs the text
                // "null".
                Pair firstPair = (Pair) CollectionsKt.firstOrNull(offersList);
                AppLogger.logMessage("SubscribeNewActivity", String.valueOf(firstPair != null ? (ProductDetails) firstPair.getSecond() : null));
                // This configured trial length is used unless a free phase with a recognised
                // period overrides it; the long is narrowed to int.
                int freeDays = (int) ConfigManager.getLong("free_days");
                Iterable iterable = (Iterable) offersList;
                // Linear search for the first pair whose offer's base plan id equals "weekplan";
                // later matches are ignored, and no match leaves weeklyItem null.
                Iterator weeklyIterator = iterable.iterator();
                Object weeklyItem;
                while (true) {
                    if (!weeklyIterator.hasNext()) {
                        weeklyItem = null;
                        break;
                    }
                    Object candidate = weeklyIterator.next();
                    if (Checks.areEqualNullSafe(((SubscriptionOfferDetails) ((Pair) candidate).getFirst()).getBasePlanId(), "weekplan")) {
                        weeklyItem = candidate;
                        break;
                    }
                }
                Pair weeklyPair = (Pair) weeklyItem;
                // Starts empty and changes only when the yearly plan yields a highest-priced phase
                // with a formatted price.
                String highestPrice = "";
                OfferDetailsNew weeklyOffer;
                if (weeklyPair != null) {
                    SubscribeNewActivity screen = (SubscribeNewActivity) this.activity;
                    SubscriptionOfferDetails weeklyPlan = (SubscriptionOfferDetails) weeklyPair.getFirst();
                    List phases = (List) weeklyPlan.pricingPhases.pricingPhaseList;
                    Checks.checkNotNullMustNotBeNull(phases, "it.pricingPhases.pricingPhaseList");
                    // The first phase priced at zero micros counts as the free trial; with no such
                    // phase, freePhase stays null and the configured trial length is kept.
                    Iterator freeIterator = ((Iterable) phases).iterator();
                    Object freeItem;
                    while (true) {
                        if (!freeIterator.hasNext()) {
                            freeItem = null;
                            break;
                        }
                        freeItem = freeIterator.next();
                        boolean isFree;
                        if (((PricingPhase) freeItem).priceAmountMicros == 0) {
                            isFree = true;
                        } else {
                            isFree = false;
                        }
                        if (isFree) {
                            break;
                        }
                    }
                    PricingPhase freePhase = (PricingPhase) freeItem;
                    String billingPeriod;
                    // The free phase's billing period decides the trial length
                    if (freePhase != null && (billingPeriod = freePhase.billingPeriod) != null) {
                        // Example: "P1W" gives 7, "P3D" gives 3, and any other period such as
                        // "P1M" keeps the configured value.
                        freeDays = !Checks.areEqualNullSafe("P3D", billingPeriod) ? Checks.areEqualNullSafe("P1W", billingPeriod) ? 7 : freeDays : 3;
                    }
                    // Stored on the activity before formatting, because the title is built from
                    // screen.freeDays rather than from the local value.
                    screen.freeDays = freeDays;
                    String trialTitle = screen.getString(R.string.s_days_free_trial, String.valueOf(screen.freeDays));
                    Checks.checkNotNullMustNotBeNull(trialTitle, "getString(R.string.s_day…ial, freeDays.toString())");
                    Object[] renewalArgs = new Object[1];
                    List renewalPhases = (List) weeklyPlan.pricingPhases.pricingPhaseList;
                    Checks.checkNotNullMustNotBeNull(renewalPhases, "it.pricingPhases.pricingPhaseList");
                    // The renewal price comes from the first phase with a non-zero price, which
                    // skips any leading free trial; with no such phase, the text gets an empty
                    // price.
                    Iterator renewalIterator = ((Iterable) renewalPhases).iterator();
                    Object renewalItem;
                    while (true) {
                        if (!renewalIterator.hasNext()) {
                            renewalItem = null;
                            break;
                        }
                        renewalItem = renewalIterator.next();
                        boolean isPriced;
                        if (((PricingPhase) renewalItem).priceAmountMicros != 0) {
                            isPriced = true;
                        } else {
                            isPriced = false;
                        }
                        if (isPriced) {
                            break;
                        }
                    }
                    PricingPhase renewalPhase = (PricingPhase) renewalItem;
                    String renewalPrice = renewalPhase != null ? renewalPhase.formattedPrice : null;
                    if (renewalPrice == null) {
                        renewalPrice = "";
                    }
                    renewalArgs[0] = renewalPrice;
                    String renewalText = screen.getString(R.string.s_week_auto_renewable, renewalArgs);
                    Checks.checkNotNullMustNotBeNull(renewalText, "getString(R.string.s_wee…formattedPrice.orEmpty())");
                    String weeklyToken = weeklyPlan.offerToken;
                    Checks.checkNotNullMustNotBeNull(weeklyToken, "it.offerToken");
                    // Unlike the fallback card, this one carries the product details and offer
                    // token, and only this branch writes weeklyProduct on the activity.
                    weeklyOffer = new OfferDetailsNew(trialTitle, renewalText, null, (ProductDetails) weeklyPair.getSecond(), weeklyToken, null, 36);
                    screen.weeklyProduct = weeklyOffer;
                } else {
                    // No weekly plan: the card shows the configured trial length and a fixed
                    // renewal price and has no product or token, so weeklyProduct on the activity
                    // keeps whatever it held.
                    SubscribeNewActivity screen = (SubscribeNewActivity) this.activity;
                    Object[] trialArgs = new Object[1];
                    screen.freeDays = freeDays;
                    trialArgs[0] = String.valueOf(screen.freeDays);
                    String fallbackTrialTitle = screen.getString(R.string.s_days_free_trial, trialArgs);
                    Checks.checkNotNullMustNotBeNull(fallbackTrialTitle, "getString(\n             …  }\n                    )");
                    String fallbackRenewalText = ((SubscribeNewActivity) this.activity).getString(R.string.s_week_auto_renewable, "$4.99");
                    Checks.checkNotNullMustNotBeNull(fallbackRenewalText, "getString(R.string.s_week_auto_renewable, \"$4.99\")");
                    weeklyOffer = new OfferDetailsNew(fallbackTrialTitle, fallbackRenewalText, null, null, null, null, 60);
                }
                // A fresh iterator over the same list keeps the yearly search independent of where
                // the weekly search stopped; the first "yearplan" match wins.
                Iterator yearlyIterator = iterable.iterator();
                Object yearlyItem;
                while (true) {
                    if (!yearlyIterator.hasNext()) {
                        yearlyItem = null;
                        break;
                    }
                    yearlyItem = yearlyIterator.next();
                    if (Checks.areEqualNullSafe(((SubscriptionOfferDetails) ((Pair) yearlyItem).getFirst()).getBasePlanId(), "yearplan")) {
                        break;
                    }
                }
                Pair yearlyPair = (Pair) yearlyItem;
                OfferDetailsNew yearlyOffer;
                if (yearlyPair != null) {
                    SubscribeNewActivity screen = (SubscribeNewActivity) this.activity;
                    SubscriptionOfferDetails yearlyPlan = (SubscriptionOfferDetails) yearlyPair.getFirst();
                    Object[] perWeekArgs = new Object[1];
                    List yearlyPhases = (List) yearlyPlan.pricingPhases.pricingPhaseList;
                    Checks.checkNotNullMustNotBeNull(yearlyPhases, "it.pricingPhases.pricingPhaseList");
                    // Finds the phase with the smallest priceAmountMicros. The strict comparison
                    // keeps the earliest phase on ties, and a zero-priced trial phase would win.
                    Iterator cheapestIterator = ((Iterable) yearlyPhases).iterator();
                    Object cheapestItem;
                    if (!cheapestIterator.hasNext()) {
                        cheapestItem = null;
                    } else {
                        cheapestItem = cheapestIterator.next();
                        if (cheapestIterator.hasNext()) {
                            long lowestMicros = ((PricingPhase) cheapestItem).priceAmountMicros;
                            do {
                                Object next = cheapestIterator.next();
                                long micros = ((PricingPhase) next).priceAmountMicros;
                                if (lowestMicros > micros) {
                                    cheapestItem = next;
                                    lowestMicros = micros;
                                }
                            } while (cheapestIterator.hasNext());
                        }
                    }
                    PricingPhase cheapestPhase = (PricingPhase) cheapestItem;
                    String perWeekPrice;
                    if (cheapestPhase != null) {
                        String yearlyPrice = cheapestPhase.formattedPrice;
                        Checks.checkNotNullMustNotBeNull(yearlyPrice, "it.formattedPrice");
                        // Both texts come from the same micros, so the replacement can find the
                        // price inside formattedPrice. Example: 19990000 micros formats as
                        // "19.99", and 19990000 / 52000000 formats as "0.38", turning "$19.99"
                        // into "$0.38". String.format uses the default locale, and if
                        // formattedPrice does not contain the exact priceText, replace leaves the
                        // yearly price unchanged.
                        String priceText = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(((float) cheapestPhase.priceAmountMicros) / 1000000)}, 1));
                        Checks.checkNotNullMustNotBeNull(priceText, "format(this, *args)");
                        String perWeekPriceText = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(((float) cheapestPhase.priceAmountMicros) / 52000000)}, 1));
                        Checks.checkNotNullMustNotBeNull(perWeekPriceText, "format(this, *args)");
                        perWeekPrice = yearlyPrice.replace(priceText, perWeekPriceText);
                    } else {
                        perWeekPrice = null;
                    }
                    perWeekArgs[0] = perWeekPrice;
                    String perWeekText = screen.getString(R.string.s_week, perWeekArgs);
                    Checks.checkNotNullMustNotBeNull(perWeekText, "getString(\n             …                        )");
                    ProductDetails yearlyDetails = (ProductDetails) yearlyPair.getSecond();
                    String yearlyToken = yearlyPlan.offerToken;
                    Checks.checkNotNullMustNotBeNull(yearlyToken, "it.offerToken");
                    // The lowest price is found again over the same phases with the same tie rule,
                    // giving the first part of the price range.
                    List allPhases = (List) yearlyPlan.pricingPhases.pricingPhaseList;
                    Checks.checkNotNullMustNotBeNull(allPhases, "it");
                    Iterable yearlyPhaseList = (Iterable) allPhases;
                    Iterator lowestIterator = yearlyPhaseList.iterator();
                    Object lowestItem;
                    if (!lowestIterator.hasNext()) {
                        lowestItem = null;
                    } else {
                        Object lowest = lowestIterator.next();
                        if (lowestIterator.hasNext()) {
                            long lowestMicros = ((PricingPhase) lowest).priceAmountMicros;
                            do {
                                Object next = lowestIterator.next();
                                long micros = ((PricingPhase) next).priceAmountMicros;
                                if (lowestMicros > micros) {
                                    lowest = next;
                                    lowestMicros = micros;
                                }
                            } while (lowestIterator.hasNext());
                        }
                        lowestItem = lowest;
                    }
                    PricingPhase lowestPhase = (PricingPhase) lowestItem;
                    String lowestPrice = lowestPhase != null ? lowestPhase.formattedPrice : null;
                    if (lowestPrice == null) {
                        lowestPrice = "";
                    }
                    // The highest price uses a strict less-than, so ties keep the earliest phase;
                    // with no phases, highestPrice keeps its empty start value.
                    Iterator highestIterator = yearlyPhaseList.iterator();
                    Object highestItem;
                    if (!highestIterator.hasNext()) {
                        highestItem = null;
                    } else {
                        highestItem = highestIterator.next();
                        if (highestIterator.hasNext()) {
                            long highestMicros = ((PricingPhase) highestItem).priceAmountMicros;
                            do {
                                Object next = highestIterator.next();
                                long micros = ((PricingPhase) next).priceAmountMicros;
                                if (highestMicros < micros) {
                                    highestItem = next;
                                    highestMicros = micros;
                                }
                            } while (highestIterator.hasNext());
                        }
                    }
                    PricingPhase highestPhase = (PricingPhase) highestItem;
                    String maxPrice = highestPhase != null ? highestPhase.formattedPrice : null;
                    if (maxPrice != null) {
                        highestPrice = maxPrice;
                    }
                    // The range is (lowest, highest); with a single phase, both parts are the same
                    // formatted price.
                    Pair prices = new Pair(lowestPrice, highestPrice);
                    yearlyOffer = new OfferDetailsNew(null, null, perWeekText, yearlyDetails, yearlyToken, prices, 3);
                    screen.yearlyProduct = yearlyOffer;
                } else {
                    // No yearly plan: fixed per-week text and a fixed price range, with no product
                    // or token and no write to yearlyProduct.
                    String fallbackPerWeekText = ((SubscribeNewActivity) this.activity).getString(R.string.s_week, "$0.38");
                    Checks.checkNotNullMustNotBeNull(fallbackPerWeekText, "getString(\n             …38\"\n                    )");
                    Pair fallbackPrices = new Pair("$19.99", "$39.99");
                    yearlyOffer = new OfferDetailsNew(null, null, fallbackPerWeekText, null, null, fallbackPrices, 27);
                }
                ((Continuation) this.target).resumeWith(new Pair(weeklyOffer, yearlyOffer));
                return;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        switch (kind) {
            case 0:
                onOffersLoaded((String) obj, (List) obj2);
                return unit;
            default:
                onOffersLoaded((String) obj, (List) obj2);
                return unit;
        }
    }

    /**
     * super(2) sets the Lambda base to an arity of two, matching invoke.
     */
    public SubscribeOfferCallback(BaseLockActivity activity, Object obj, int kind) {
        super(2);
        this.kind = kind;
        this.activity = activity;
        this.target = obj;
    }
}
