/*
 * Fetches offers and then product details one after the other, suspending on each callback and
 * handing each result to the activity on the main thread.
 */
package app.subscribe.coroutines

import app.callbacks.ActivityCallback
import app.subscribe.OfferDetailsNew
import app.subscribe.SubscriptionManager
import app.subscribe.SubscribeOfferCallback
import com.app.authentictor.subscribe._new.SubscribeNewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

internal suspend fun SubscribeNewActivity.loadOffers() {
    val offers = suspendCoroutine<Pair<OfferDetailsNew, OfferDetailsNew?>> {
        SubscriptionManager.fetchOffers(SubscribeOfferCallback(this@loadOffers, it, 1))
    }
    // Prices are applied before the details request starts, so they are set even while that second
    // request is still pending.
    withContext(Dispatchers.Main) {
        applyOfferPrices(offers.first, offers.second)
    }
    val offer = suspendCoroutine<OfferDetailsNew> {
        SubscriptionManager.requestDetails(ActivityCallback(it, 5, this@loadOffers))
    }
    withContext(Dispatchers.Main) {
        showOffer(offer)
    }
}
