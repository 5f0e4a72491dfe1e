/*
 * Suspends the caller until the product for the current selection has been requested, but only
 * while that product is still null; each callback object receives the continuation and resumes it.
 */
package app.subscribe.coroutines

import app.callbacks.ActivityCallback
import app.subscribe.OfferDetailsNew
import app.subscribe.SubscriptionManager
import app.subscribe.SubscribeOfferCallback
import com.app.authentictor.subscribe._new.SubscribeNewActivity
import kotlin.coroutines.suspendCoroutine

internal suspend fun SubscribeNewActivity.ensureProductLoaded() {
    when {
        // Each branch discards the value it resumes with and only waits, so nothing here sets
        // lifetimeProduct or the other products.
        selectedProduct.value == 0 && lifetimeProduct == null -> suspendCoroutine<OfferDetailsNew> {
            SubscriptionManager.requestDetails(ActivityCallback(it, 5, this))
        }
        // Yearly and weekly both use fetchOffers; lifetime uses requestDetails. Otherwise returns
        // at once.
        selectedProduct.value == 1 && yearlyProduct == null -> suspendCoroutine<Pair<OfferDetailsNew, OfferDetailsNew?>> {
            SubscriptionManager.fetchOffers(SubscribeOfferCallback(this, it, 1))
        }
        selectedProduct.value == 2 && weeklyProduct == null -> suspendCoroutine<Pair<OfferDetailsNew, OfferDetailsNew?>> {
            SubscriptionManager.fetchOffers(SubscribeOfferCallback(this, it, 1))
        }
    }
}
