package app.subscribe.coroutines

import com.app.authentictor.subscribe._new.SubscribeNewActivity

/**
 * Index 0 selects lifetimeProduct; shows trial text instead of starting a purchase.
 */
internal suspend fun SubscribeNewActivity.selectLifetime() {
    selectedProduct.emit(0)
    showFreeTrialText()
}
