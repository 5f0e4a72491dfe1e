/*
 * Runs one of four unrelated jobs, picked by id, using four untyped slots whose meaning depends on
 * that id. Ids 0 and 1 build subscription rows on the UI thread: 0 puts a lifetime offer at the
 * front of a shared list, and 1 appends plans from the store or fixed defaults, picks the default
 * selection and sets the buy button text. Id 2 reads entries from a JSON document at a content URI
 * and inserts them in a background coroutine. Any other id hands an event to a named transport
 * backend and schedules its delivery on a work executor.
 */
package app.subscribe;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.backends.EventBackend;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import app.compare.ComparatorSelector;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import app.config.ConfigManager;
import kotlin.Pair;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.entries2.DatabaseHolder;
import app.entries2.EntryDao;
import app.entries2.NotifyEntriesJob;
import app.executor.ExecutorAdapter;
import kotlin.jvm.internal.Ref;
import app.groups.OptionAdapter;
import com.android.billingclient.api.ProductDetails;
import com.google.gson.Gson;
import app.remote.RemoteBackend;
import app.scheduling.SchedulerTask;
import app.scheduling.TransportScheduler;
import app.sharing.CallbackRunnable;
import app.sharing.ListTypeToken;
import app.tasks.TaskCallback;
import kotlin.text.Charsets;
import app.transport.EventData;
import app.transport.TransportTarget;
import app.util.Checks;
import app.work.WorkExecutor;

import com.app.authentictor.subscribe.SubscribeActivity;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

import otp.authenticator.app.authentication.password.R;

public final class SubscribeTask implements Runnable {

    /**
     * Slot meanings by id: for 0, the product, the shared list, the activity and the flag; for 1,
     * the loaded store offers, the shared list, the activity and the flag; for 2, the context, the
     * URI, the success callback and the failure callback; for any other id, the scheduler, the
     * target, the result callback and the event.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    // Selects which task run() performs
    public final int id;

    /**
     * Cases 0 and 1 each add their offers to one shared list and share one flag. Whichever
     * runs second sees the flag set and shows the products, so the list is shown once, with both
     * parts present.
     */
    @Override
    public final void run() {
        Object firstValue = first;
        Object secondValue = second;
        Object thirdValue = third;
        Object fourthValue = fourth;

        switch (id) {
            case 0: {
                ProductDetails product = (ProductDetails) firstValue;
                List list = (List) secondValue;
                final SubscribeActivity activity = (SubscribeActivity) thirdValue;
                final Ref.BooleanRef firstDone = (Ref.BooleanRef) fourthValue;
                Checks.checkNotNullParameter(list, "$offers");
                Checks.checkNotNullParameter(activity, "this$0");
                Checks.checkNotNullParameter(firstDone, "$flag");
                String lifeTime = activity.getString(R.string.life_time);

                OfferDetails lifeTimeOffer;

                // Without store details the row gets the fixed price "$69.99" and a null product.
                // With details it gets the store's formatted one-time price and the product
                // itself. The last numeric argument also differs between the two branches, 12
                // against 8.
                if (product == null) {
                    String bestValue = activity.getString(R.string.best_value);
                    String onlyOnce = activity.getString(R.string.pay_once_only);

                    Checks.checkNotNullMustNotBeNull(lifeTime, "getString(R.string.life_time)");
                    Checks.checkNotNullMustNotBeNull(onlyOnce, "getString(R.string.pay_once_only)");
                    Checks.checkNotNullMustNotBeNull(bestValue, "getString(R.string.best_value)");
                    lifeTimeOffer = new OfferDetails(lifeTime, "$69.99", null, onlyOnce, bestValue, 12);
                } else {
                    String price;
                    ProductDetails.OneTimePurchaseOfferDetails priceInfo = product.getOneTimePurchaseOfferDetails();
                    if (priceInfo != null) {
                        price = priceInfo.formattedPrice;
                    } else {
                        price = null;
                    }

                    // A product with no one-time offer, or an offer with no formatted price, gives
                    // empty price text rather than null.
                    if (price == null) {
                        price = "";
                    }

                    String bestValue = activity.getString(R.string.best_value);
                    String onlyOnce = activity.getString(R.string.pay_once_only);

                    Checks.checkNotNullMustNotBeNull(lifeTime, "getString(R.string.life_time)");
                    Checks.checkNotNullMustNotBeNull(onlyOnce, "getString(R.string.pay_once_only)");
                    Checks.checkNotNullMustNotBeNull(bestValue, "getString(R.string.best_value)");
                    lifeTimeOffer = new OfferDetails(lifeTime, price, product, onlyOnce, bestValue, 8);
                }

                // Index 0 keeps the lifetime row first even if case 1 has already appended its
                // plans to the same list.
                list.add(0, lifeTimeOffer);
                if (firstDone.element) {
                    SubscribeActivity.showProducts(activity, activity.productAdapter, list);
                }
                firstDone.element = true;
                return;
            }
            case 1: {
                List list = (List) secondValue;
                List offersList = (List) firstValue;
                final SubscribeActivity activity = (SubscribeActivity) thirdValue;
                final Ref.BooleanRef firstDone = (Ref.BooleanRef) fourthValue;
                Checks.checkNotNullParameter(list, "$offers");
                Checks.checkNotNullParameter(offersList, "$offersList");
                Checks.checkNotNullParameter(activity, "this$0");
                Checks.checkNotNullParameter(firstDone, "$flag");

                List<OfferDetails> mutableOffers;
                // In the fallback rows, sub_text equal to 1 picks the per-year or per-week trial
                // wording, both formatted with "$3.99". Otherwise both rows get the generic
                // free-trial text. subs_sort moves the most-popular badge from the yearly row to
                // the weekly row.
                if (offersList.isEmpty()) {
                    // Default offers used while the store returned none
                    OfferDetails[] offers = {new OfferDetails(activity.getString(R.string.yearly), "$39.99", null, ConfigManager.getLong("sub_text") == 1 ? activity.getString(R.string.s_per_year_after_a_3_day_free_trial, "$3.99") : activity.getString(R.string._3_days_free_trial_auto_renewable), ConfigManager.getBoolean("subs_sort") ? "" : activity.getString(R.string.most_popular), 12), new OfferDetails(activity.getString(R.string.weekly), "$3.99", null, ConfigManager.getLong("sub_text") == 1 ? activity.getString(R.string.s_per_week_after_a_3_day_free_trial, "$3.99") : activity.getString(R.string._3_days_free_trial_auto_renewable), ConfigManager.getBoolean("subs_sort") ? activity.getString(R.string.most_popular) : "", 12)};
                    mutableOffers = Checks.listOfAll(offers);
                    // With subs_sort set, the yearly-then-weekly pair is reversed so weekly comes
                    // first. The pair has two entries, so the size check fails and the reverse
                    // branch is the one taken.
                    if (ConfigManager.getBoolean("subs_sort")) {
                        if (mutableOffers instanceof Collection && mutableOffers.size() <= 1) {
                            mutableOffers = CollectionsKt.toList(mutableOffers);
                        } else {
                            mutableOffers = CollectionsKt.toMutableList(mutableOffers);
                            Collections.reverse(mutableOffers);
                        }
                    }
                } else {
                    // Each store offer is a pair of subscription offer details and its product.
                    // The pairs are ordered by the selector comparator before each becomes a row.
                    Iterable sortedOffers = (Iterable) CollectionsKt.sortedWith(offersList, new ComparatorSelector(3));
                    // The initial capacity is the sorted size when the result is a collection, and
                    // 10 otherwise.
                    int size = CollectionsKt.collectionSizeOrDefault(sortedOffers, 10);
                    ArrayList<OfferDetails> convertedOffers = new ArrayList<>(size);
                    for (Pair pair : (Iterable<Pair>) sortedOffers) {
                        ProductDetails.SubscriptionOfferDetails subscription = (ProductDetails.SubscriptionOfferDetails) pair.getFirst();
                        String basePlanId = subscription.basePlanId;

                        String periodName;
                        switch (basePlanId) {
                            case "weekplan":
                                periodName = activity.getString(R.string.week);
                                break;
                            case "yearplan":
                                periodName = activity.getString(R.string.year);
                                break;
                            default:
                                periodName = "";
                                break;
                        }
                        Checks.checkNotNullMustNotBeNull(periodName, "when (it.first.basePlanI\u2026                        }");

                        List phases = (List) subscription.pricingPhases.pricingPhaseList;
                        Checks.checkNotNullMustNotBeNull(phases, "it.first.pricingPhases.pricingPhaseList");
                        // Price of the first phase with recurrence mode 1
                        ProductDetails.PricingPhase recurringPhase = null;
                        for (Object phase : phases) {
                            if (((ProductDetails.PricingPhase) phase).getRecurrenceMode() == 1) {
                                recurringPhase = (ProductDetails.PricingPhase) phase;
                                break;
                            }
                        }
                        String price;
                        if (recurringPhase != null) {
                            price = recurringPhase.formattedPrice;
                        } else {
                            price = null;
                        }
                        // If no phase has recurrence mode 1, or that phase has no formatted price,
                        // the price is empty. That empty text is also what the trial wording below
                        // gets formatted with.
                        if (price == null) {
                            price = "";
                        }

                        String planTitle;
                        // Plan ids other than the year, month and week ids give an empty title.
                        switch (basePlanId) {
                            case "yearplan":
                                planTitle = activity.getString(R.string.yearly);
                                break;
                            case "monthplan":
                                planTitle = activity.getString(R.string.monthly);
                                break;
                            case "weekplan":
                                planTitle = activity.getString(R.string.weekly);
                                break;
                            default:
                                planTitle = "";
                                break;
                        }
                        Checks.checkNotNullMustNotBeNull(planTitle, "when (it.first.basePlanI\u2026                        }");

                        ProductDetails storeProduct = (ProductDetails) pair.getSecond();
                        String offerToken = subscription.offerToken;
                        Checks.checkNotNullMustNotBeNull(offerToken, "it.first.offerToken");
                        String offerId = subscription.offerId;
                        String trialText;
                        // A null or empty offer id gives the auto-renewable text, which also makes
                        // the button read continue. Otherwise sub_text picks the wording. For
                        // example, a yearplan offer with an offer id, sub_text 1 and price
                        // "$29.99" gets the per-year trial string formatted with "$29.99".
                        if (offerId == null || offerId.length() == 0) {
                            trialText = activity.getString(R.string.auto_renewable);
                            Checks.checkNotNullMustNotBeNull(trialText, "getString(R.string.auto_renewable)");
                        } else {
                            if (ConfigManager.getLong("sub_text") == 1L) {
                                int textId;
                                switch (basePlanId) {
                                    case "weekplan":
                                        textId = R.string.s_per_week_after_a_3_day_free_trial;
                                        break;
                                    case "yearplan":
                                        textId = R.string.s_per_year_after_a_3_day_free_trial;
                                        break;
                                    default:
                                        textId = 0;
                                        break;
                                }
                                trialText = activity.getString(textId, price);
                            } else {
                                trialText = activity.getString(R.string._3_days_free_trial_auto_renewable);
                            }
                            Checks.checkNotNullMustNotBeNull(trialText, "if (ConfigManager.getLon\u2026                        }");
                        }

                        String badge;
                        // The badge follows the same rule as the fallback rows: weekly is most
                        // popular when subs_sort is set, yearly when it is not, and every other
                        // plan gets an empty badge.
                        if ((basePlanId.equals("weekplan") && ConfigManager.getBoolean("subs_sort"))
                                || (basePlanId.equals("yearplan") && !ConfigManager.getBoolean("subs_sort"))) {
                            badge = activity.getString(R.string.most_popular);
                        } else {
                            badge = "";
                        }
                        Checks.checkNotNullMustNotBeNull(badge, "when (it.first.basePlanI\u2026                        }");
                        // Store rows carry the product and the offer token along with the title,
                        // the price, the trial text and the badge.
                        convertedOffers.add(new OfferDetails(planTitle, price, storeProduct, offerToken, trialText, badge));
                    }
                    mutableOffers = convertedOffers;
                }
                // Appending keeps a lifetime row that case 0 already put at index 0 ahead of these
                // plans.
                list.addAll(mutableOffers);

                OfferDetails selectedOffer = null;
                // The default selection is the first row whose purchase type equals the weekly
                // title under subs_sort, or the yearly title otherwise. If no row matches, the
                // selection is null. For example, with subs_sort off and rows lifetime, yearly and
                // weekly, the yearly row is selected.
                for (Object next : list) {
                    String defaultTitle = ConfigManager.getBoolean("subs_sort") ? activity.getString(R.string.weekly) : activity.getString(R.string.yearly);
                    if (Checks.areEqualNullSafe(((OfferDetails) next).purchaseType, defaultTitle)) {
                        selectedOffer = (OfferDetails) next;
                        break;
                    }
                }
                OptionAdapter optionAdapter = activity.productAdapter;
                // The selection is set directly on the adapter and then read back through the
                // adapter to choose the button text.
                optionAdapter.selectedOption = selectedOffer;
                OfferDetails selected = optionAdapter.getSelectedOffer();
                String selectedTrial = selected != null ? selected.freeTrial : null;
                // The button reads "continue" for offers without a free trial (auto-renewable or
                // pay-once) or when config forces it. Otherwise it reads "start free trial". With
                // no selection, selectedTrial is null and the choice rests on the other checks.
                activity.getButtonBuy().setText((selectedTrial != null && selectedTrial.contains(activity.getString(R.string.auto_renewable))) || Checks.areEqualNullSafe(selectedTrial, activity.getString(R.string.pay_once_only)) || ConfigManager.getLong("subscribe_button_text") == 1 ? activity.getString(R.string._continue) : activity.getString(R.string.star_free_trial));
                if (firstDone.element) {
                    SubscribeActivity.showProducts(activity, optionAdapter, list);
                }
                firstDone.element = true;
                return;
            }
            case 2: {
                Context context = (Context) firstValue;
                Uri uri = (Uri) secondValue;
                Function0 onImported = (Function0) thirdValue;
                Function0 onFailed = (Function0) fourthValue;
                Checks.checkNotNullParameter(context, "$context");
                Checks.checkNotNullParameter(uri, "$uri");
                // Any exception from taking the permission, reading or parsing goes to
                // onFailed. The success callback runs only through the launched job.
                try {
                    // Taking a persistable read grant keeps access to the URI after this call. It
                    // throws if the URI was not granted in a way that can be persisted, and that
                    // exception ends in onFailed.
                    context.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    InputStream input = context.getContentResolver().openInputStream(uri);
                    String fileText;
                    // A null stream becomes empty text, and Gson returns null for empty input, so
                    // the check on the parsed value sees null in that case.
                    if (input != null) {
                        Charset charset = Charsets.UTF_8;
                        fileText = Checks.readText(new InputStreamReader(input, charset));
                        input.close();
                    } else {
                        fileText = null;
                    }
                    String json = fileText != null ? fileText : "";
                    EntryDao dao = DatabaseHolder.dao;
                    Object parsed = new Gson().fromJson(json, new ListTypeToken());
                    Checks.checkNotNullMustNotBeNull(parsed, "Gson().fromJson<List<T>>\u2026dTypeImpl(T::class.java))");
                    List jsonList = (List) parsed;
                    CallbackRunnable callbackRunnable = new CallbackRunnable(5, onImported);
                    // Inserting the parsed entries runs off the calling thread. onImported is
                    // invoked from that job, not here.
                    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getDefault(), CoroutineStart.DEFAULT, (scope, continuation) -> new NotifyEntriesJob(jsonList, callbackRunnable).run(continuation));
                } catch (Exception unused) {
                    // The failure callback is posted to the main looper, so onFailed runs on the
                    // UI thread whichever thread called run().
                    new Handler(Looper.getMainLooper()).post(new CallbackRunnable(6, onFailed));
                }
                return;
            }
            default: {
                TransportScheduler transportScheduler = (TransportScheduler) firstValue;
                TransportTarget transportContext = (TransportTarget) secondValue;
                TaskCallback taskCallback = (TaskCallback) thirdValue;
                EventData eventData = (EventData) fourthValue;
                // Dereferencing the scheduler first means a null scheduler throws here, outside
                // the try, so the callback gets no result.
                transportScheduler.getClass();
                Logger logger = TransportScheduler.logger;
                try {
                    // Backends are looked up in the scheduler's registry by the target's backend
                    // name.
                    EventBackend transportBackend = transportScheduler.registry.get(transportContext.backendName);
                    if (transportBackend == null) {
                        String message = String.format("Transport backend '%s' is not registered", new Object[]{transportContext.backendName});
                        logger.warning(message);
                        // An unregistered name is logged and passed to the callback as an
                        // IllegalArgumentException carrying the same message; it is not thrown.
                        taskCallback.onResult(new IllegalArgumentException(message));
                    } else {
                        // The backend prepares the event first. The executor then runs a
                        // SchedulerTask built from the scheduler, the target and the prepared
                        // event.
                        EventData extract = ((RemoteBackend) transportBackend).extract(eventData);
                        WorkExecutor workExecutor = transportScheduler.workExecutor;
                        ((ExecutorAdapter) workExecutor).execute(new SchedulerTask(transportScheduler, transportContext, extract, 0));
                        // Success is reported as soon as the task is handed to the executor,
                        // before the task has run.
                        taskCallback.onResult((Exception) null);
                    }
                } catch (Exception e) {
                    // Errors from the lookup, the preparation, the casts or the submission are
                    // logged and passed to the callback, not rethrown.
                    logger.warning("Error scheduling event " + e.getMessage());
                    taskCallback.onResult(e);
                }
                return;
            }
        }
    }

    /**
     * Generic form: takes any id, with the four slots given in the order run() reads them for that
     * id.
     */
    public SubscribeTask(Object first, Object second, Object third, Object fourth, int id) {
        super();
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Builds an id 1 task. The loaded store offers go into the first slot and the shared list into
     * the second, matching how case 1 reads them. OffersLoadCallback passes its shared list as
     * offers.
     */
    public SubscribeTask(List offers, List offersList, SubscribeActivity activity, Ref.BooleanRef firstDone) {
        id = 1;
        second = offers;
        first = offersList;
        third = activity;
        fourth = firstDone;
    }
}
