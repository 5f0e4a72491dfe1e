package app.subscribe.coroutines

import com.app.authentictor.subscribe._new.SubscribeNewActivity

/**
 * Index 1 selects yearlyProduct; purchase starts once the emit returns.
 */
internal suspend fun SubscribeNewActivity.selectYearly() {
    selectedProduct.emit(1)
    startPurchase()
}
