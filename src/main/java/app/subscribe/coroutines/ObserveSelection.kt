/*
 * Reacts to each selected product index by showing a loader, waiting until that product is loaded,
 * setting the purchase text and product details for it, then hiding the loader.
 */
package app.subscribe.coroutines

import com.app.authentictor.subscribe._new.SubscribeNewActivity
import kotlinx.coroutines.flow.collectLatest
import otp.authenticator.app.authentication.password.R

internal suspend fun SubscribeNewActivity.observeSelection() {
    // collectLatest cancels the block still running for an older index when a new one arrives.
    selectedProduct.collectLatest {
        showLoader()
        ensureProductLoaded()
        // 2 is weekly, 1 yearly, 0 lifetime; any other value only toggles the loader.
        when (it) {
            2 -> {
                subscribePurchaseText.setText(R.string.subscribeWeeklyPurchaseContinue)
                weeklyProduct?.let { updateProductDetails(it) }
            }
            1 -> {
                subscribePurchaseText.setText(R.string.subscribeFreeTrialAfter)
                yearlyProduct?.let { updateProductDetails(it) }
            }
            0 -> {
                subscribePurchaseText.setText(R.string.subscribeWeeklyPurchaseContinue)
                lifetimeProduct?.let { updateProductDetails(it) }
            }
        }
        hideLoader()
    }
}
