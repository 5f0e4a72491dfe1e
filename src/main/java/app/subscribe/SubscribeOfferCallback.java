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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import otp.authenticator.app.authentication.password.R;

/**
 * Callback for a loaded offer list. It expects a SubscribeNewActivity and a Continuation as target;
 * a wrong pairing fails the casts.
 */
public final class SubscribeOfferCallback extends Lambda implements Function2 {
    public final int kind;
    public final BaseLockActivity activity;
    public final Object target;

    /**
     * The first argument is only null-checked. A (weekly, yearly) pair is built and the
     * continuation is resumed with it.
     */
    public final void onOffersLoaded(String str, final List list) {
        int i = this.kind;
        switch (i) {
            default:
                Checks.checkNotNullParameter(str, "<anonymous parameter 0>");
                Checks.checkNotNullParameter(list, "offersList");
                ArrayList arrayList = AppLogger.entries;
                Pair firstPair = (Pair) CollectionsKt.firstOrNull(list);
                AppLogger.logMessage("SubscribeNewActivity", String.valueOf(firstPair != null ? (ProductDetails) firstPair.getSecond() : null));
                // Configured trial length. It stays in use when the weekly plan is missing, has no
                // zero-price phase, or that phase's period is neither P3D nor P1W.
                int freeDays = (int) ConfigManager.getLong("free_days");
                Iterable iterable = (Iterable) list;
                Iterator it3 = iterable.iterator();
                Object obj;
                // Finds the first pair whose product has base plan "weekplan". If none is found,
                // the fixed fallback below is used.
                while (true) {
                    if (!it3.hasNext()) {
                        obj = null;
                        break;
                    }
                    Object next3 = it3.next();
                    if (Checks.areEqualNullSafe(((SubscriptionOfferDetails) ((Pair) next3).getFirst()).getBasePlanId(), "weekplan")) {
                        obj = next3;
                        break;
                    }
                }
                Pair pair2 = (Pair) obj;
                String str2 = "";
                OfferDetailsNew offerDetailsNew;
                if (pair2 != null) {
                    SubscribeNewActivity subscribeNewActivity = (SubscribeNewActivity) this.activity;
                    SubscriptionOfferDetails subscriptionProduct2 = (SubscriptionOfferDetails) pair2.getFirst();
                    List list7 = (List) subscriptionProduct2.pricingPhases.pricingPhaseList;
                    Checks.checkNotNullMustNotBeNull(list7, "it.pricingPhases.pricingPhaseList");
                    Iterator it4 = ((Iterable) list7).iterator();
                    Object obj2;
                    // Finds the first phase priced at zero micros, the free part of the weekly
                    // plan.
                    while (true) {
                        if (!it4.hasNext()) {
                            obj2 = null;
                            break;
                        }
                        obj2 = it4.next();
                        boolean z2;
                        if (((PricingPhase) obj2).priceAmountMicros == 0) {
                            z2 = true;
                        } else {
                            z2 = false;
                        }
                        if (z2) {
                            break;
                        }
                    }
                    PricingPhase pricingPhase2 = (PricingPhase) obj2;
                    String billingPeriod;
                    // The free phase's billing period decides the trial length
                    if (pricingPhase2 != null && (billingPeriod = pricingPhase2.billingPeriod) != null) {
                        // For example, "P3D" gives 3 days and "P1W" gives 7. Any other period,
                        // such as "P1M", keeps the configured value.
                        freeDays = !Checks.areEqualNullSafe("P3D", billingPeriod) ? Checks.areEqualNullSafe("P1W", billingPeriod) ? 7 : freeDays : 3;
                    }
                    subscribeNewActivity.freeDays = freeDays;
                    String string2 = subscribeNewActivity.getString(R.string.s_days_free_trial, String.valueOf(subscribeNewActivity.freeDays));
                    Checks.checkNotNullMustNotBeNull(string2, "getString(R.string.s_day…ial, freeDays.toString())");
                    Object[] objArr4 = new Object[1];
                    List list8 = (List) subscriptionProduct2.pricingPhases.pricingPhaseList;
                    Checks.checkNotNullMustNotBeNull(list8, "it.pricingPhases.pricingPhaseList");
                    Iterator it5 = ((Iterable) list8).iterator();
                    Object obj3;
                    // Finds the first phase with a non-zero price, which is shown as the weekly
                    // renewal price. If there is none, the text gets an empty string.
                    while (true) {
                        if (!it5.hasNext()) {
                            obj3 = null;
                            break;
                        }
                        obj3 = it5.next();
                        boolean z3;
                        if (((PricingPhase) obj3).priceAmountMicros != 0) {
                            z3 = true;
                        } else {
                            z3 = false;
                        }
                        if (z3) {
                            break;
                        }
                    }
                    PricingPhase pricingPhase3 = (PricingPhase) obj3;
                    String str3 = pricingPhase3 != null ? pricingPhase3.formattedPrice : null;
                    if (str3 == null) {
                        str3 = "";
                    }
                    objArr4[0] = str3;
                    String string3 = subscribeNewActivity.getString(R.string.s_week_auto_renewable, objArr4);
                    Checks.checkNotNullMustNotBeNull(string3, "getString(R.string.s_wee…formattedPrice.orEmpty())");
                    String str4 = subscriptionProduct2.offerToken;
                    Checks.checkNotNullMustNotBeNull(str4, "it.offerToken");
                    offerDetailsNew = new OfferDetailsNew(string2, string3, (String) null, (ProductDetails) pair2.getSecond(), str4, (Pair) null, 36);
                    // Only this branch records the weekly offer on the activity. The fallback
                    // below leaves that field as it was.
                    subscribeNewActivity.weeklyProduct = offerDetailsNew;
                } else {
                    // No weekly plan in the list, so the trial uses the configured days. The price
                    // is fixed at "$4.99", with no offer details or token.
                    SubscribeNewActivity subscribeNewActivity2 = (SubscribeNewActivity) this.activity;
                    Object[] objArr6 = new Object[1];
                    subscribeNewActivity2.freeDays = freeDays;
                    objArr6[0] = String.valueOf(subscribeNewActivity2.freeDays);
                    String string4 = subscribeNewActivity2.getString(R.string.s_days_free_trial, objArr6);
                    Checks.checkNotNullMustNotBeNull(string4, "getString(\n             …  }\n                    )");
                    String string5 = ((SubscribeNewActivity) this.activity).getString(R.string.s_week_auto_renewable, "$4.99");
                    Checks.checkNotNullMustNotBeNull(string5, "getString(R.string.s_week_auto_renewable, \"$4.99\")");
                    offerDetailsNew = new OfferDetailsNew(string4, string5, (String) null, (ProductDetails) null, (String) null, (Pair) null, 60);
                }
                // The yearly plan is searched in the same list. It does not depend on whether the
                // weekly plan was found.
                Iterator it6 = iterable.iterator();
                Object obj4;
                while (true) {
                    if (!it6.hasNext()) {
                        obj4 = null;
                        break;
                    }
                    obj4 = it6.next();
                    if (Checks.areEqualNullSafe(((SubscriptionOfferDetails) ((Pair) obj4).getFirst()).getBasePlanId(), "yearplan")) {
                        break;
                    }
                }
                Pair pair3 = (Pair) obj4;
                OfferDetailsNew offerDetailsNew2;
                if (pair3 != null) {
                    SubscribeNewActivity subscribeNewActivity3 = (SubscribeNewActivity) this.activity;
                    SubscriptionOfferDetails subscriptionProduct3 = (SubscriptionOfferDetails) pair3.getFirst();
                    Object[] objArr5 = new Object[1];
                    List list9 = (List) subscriptionProduct3.pricingPhases.pricingPhaseList;
                    Checks.checkNotNullMustNotBeNull(list9, "it.pricingPhases.pricingPhaseList");
                    // Takes the cheapest phase by priceAmountMicros. On a tie, the earliest phase
                    // wins.
                    Iterator it9 = ((Iterable) list9).iterator();
                    Object obj5;
                    if (!it9.hasNext()) {
                        obj5 = null;
                    } else {
                        obj5 = it9.next();
                        if (it9.hasNext()) {
                            long j6 = ((PricingPhase) obj5).priceAmountMicros;
                            do {
                                Object next7 = it9.next();
                                long j7 = ((PricingPhase) next7).priceAmountMicros;
                                if (j6 > j7) {
                                    obj5 = next7;
                                    j6 = j7;
                                }
                            } while (it9.hasNext());
                        }
                    }
                    PricingPhase pricingPhase6 = (PricingPhase) obj5;
                    String obj6;
                    if (pricingPhase6 != null) {
                        String str6 = pricingPhase6.formattedPrice;
                        Checks.checkNotNullMustNotBeNull(str6, "it.formattedPrice");
                        // Turns the yearly price into a per-week figure by swapping its number for
                        // micros / 52,000,000. For example, 19,990,000 micros gives "19.99" and
                        // 0.384 → "0.38", so "$19.99" becomes "$0.38". The text only changes where
                        // formattedPrice contains the "%.2f" form exactly.
                        String format4 = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(((float) pricingPhase6.priceAmountMicros) / 1000000)}, 1));
                        Checks.checkNotNullMustNotBeNull(format4, "format(this, *args)");
                        String format5 = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(((float) pricingPhase6.priceAmountMicros) / 52000000)}, 1));
                        Checks.checkNotNullMustNotBeNull(format5, "format(this, *args)");
                        obj6 = str6.replace(format4, format5);
                    } else {
                        obj6 = null;
                    }
                    objArr5[0] = obj6;
                    String string6 = subscribeNewActivity3.getString(R.string.s_week, objArr5);
                    Checks.checkNotNullMustNotBeNull(string6, "getString(\n             …                        )");
                    ProductDetails offerDetails2 = (ProductDetails) pair3.getSecond();
                    String str7 = subscriptionProduct3.offerToken;
                    Checks.checkNotNullMustNotBeNull(str7, "it.offerToken");
                    List list10 = (List) subscriptionProduct3.pricingPhases.pricingPhaseList;
                    Checks.checkNotNullMustNotBeNull(list10, "it");
                    Iterable iterable10 = (Iterable) list10;
                    // First element of the price pair: the cheapest phase's formatted price, or ""
                    // when there are no phases.
                    Iterator it7 = iterable10.iterator();
                    Object obj7;
                    if (!it7.hasNext()) {
                        obj7 = null;
                    } else {
                        Object next4 = it7.next();
                        if (it7.hasNext()) {
                            long j2 = ((PricingPhase) next4).priceAmountMicros;
                            do {
                                Object next5 = it7.next();
                                long j3 = ((PricingPhase) next5).priceAmountMicros;
                                if (j2 > j3) {
                                    next4 = next5;
                                    j2 = j3;
                                }
                            } while (it7.hasNext());
                        }
                        obj7 = next4;
                    }
                    PricingPhase pricingPhase4 = (PricingPhase) obj7;
                    String str5 = pricingPhase4 != null ? pricingPhase4.formattedPrice : null;
                    if (str5 == null) {
                        str5 = "";
                    }
                    // Second element of the price pair: the most expensive phase, with the first
                    // one winning on ties. For a plan with a single phase, both elements are the
                    // same.
                    Iterator it8 = iterable10.iterator();
                    Object obj8;
                    if (!it8.hasNext()) {
                        obj8 = null;
                    } else {
                        obj8 = it8.next();
                        if (it8.hasNext()) {
                            long j4 = ((PricingPhase) obj8).priceAmountMicros;
                            do {
                                Object next6 = it8.next();
                                long j5 = ((PricingPhase) next6).priceAmountMicros;
                                if (j4 < j5) {
                                    obj8 = next6;
                                    j4 = j5;
                                }
                            } while (it8.hasNext());
                        }
                    }
                    PricingPhase pricingPhase5 = (PricingPhase) obj8;
                    String str8 = pricingPhase5 != null ? pricingPhase5.formattedPrice : null;
                    if (str8 != null) {
                        str2 = str8;
                    }
                    Pair pair4 = new Pair(str5, str2);
                    offerDetailsNew2 = new OfferDetailsNew(null, null, string6, offerDetails2, str7, pair4, 3);
                    subscribeNewActivity3.yearlyProduct = offerDetailsNew2;
                } else {
                    // No yearly plan, so fixed texts are used. "$0.38" matches $19.99 / 52. There
                    // is no offer details or token.
                    String string7 = ((SubscribeNewActivity) this.activity).getString(R.string.s_week, "$0.38");
                    Checks.checkNotNullMustNotBeNull(string7, "getString(\n             …38\"\n                    )");
                    Pair pair5 = new Pair("$19.99", "$39.99");
                    // Both results are always delivered together. Either one may be the fixed
                    // fallback.
                    offerDetailsNew2 = new OfferDetailsNew(null, null, string7, null, null, pair5, 27);
                }
                ((Continuation) this.target).resumeWith(new Pair(offerDetailsNew, offerDetailsNew2));
                return;
        }
    }

    /**
     * Both kinds forward to the same method. The result is always Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        switch (i) {
            case 0:
                onOffersLoaded((String) obj, (List) obj2);
                return unit;
            default:
                onOffersLoaded((String) obj, (List) obj2);
                return unit;
        }
    }

    public SubscribeOfferCallback(BaseLockActivity baseLockActivity, Object obj, int i) {
        // Arity 2 matches invoke's two arguments.
        super(2);
        this.kind = i;
        this.activity = baseLockActivity;
        this.target = obj;
    }
}
