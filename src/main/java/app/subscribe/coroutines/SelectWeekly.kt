package app.subscribe.coroutines

import com.app.authentictor.subscribe._new.SubscribeNewActivity

/**
 * Index 2 selects weeklyProduct; purchase starts once the emit returns.
 */
internal suspend fun SubscribeNewActivity.selectWeekly() {
    selectedProduct.emit(2)
    startPurchase()
}
