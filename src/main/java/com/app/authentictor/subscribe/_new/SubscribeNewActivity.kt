/*
 * Runs a three-card purchase screen (lifetime, yearly, weekly) whose choice is the index held in
 * selectedProduct: 0 lifetime, 1 yearly, 2 weekly. A coroutine collecting that flow highlights the
 * matching card, and startPurchase reads it to pick the product and offer token. onCreate launches
 * lifecycleScope coroutines for the lifetime query, loadOffers and observeSelection. The card
 * clicks launch the select helpers. The product fields are @Volatile because callbacks write them
 * and purchase clicks read them. applyOfferPrices, showOffer, updateProductDetails and
 * showFreeTrialText fill the card texts, the subtitle and a timed trial overlay. A billing
 * listener closes the screen, and onDestroy unregisters it and cancels both looping animations.
 */
package com.app.authentictor.subscribe._new

import app.ads.InterstitialAdManager
import app.ads.SettingsProvider
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.view.animation.CycleInterpolator
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Placeholder
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import billing.RequestBuilder
import com.app.authentictor.Constants
import android.widget.Toast
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.app.authentictor.web.WebActivity
import com.google.android.gms.internal.ads.t91
import com.google.android.gms.internal.measurement.m3_2
import app.config.ConfigManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.lock.ui.BaseLockActivity
import otp.authenticator.app.authentication.password.R
import prefs.Prefs
import app.subscribe.SubscriptionManager as BillingManager
import app.subscribe.OfferDetailsNew
import app.subscribe.TosLinkSpan
import app.subscribe.coroutines.loadOffers
import app.subscribe.coroutines.observeSelection
import app.subscribe.coroutines.selectLifetime
import app.subscribe.coroutines.selectWeekly
import app.subscribe.coroutines.selectYearly
import util.dp

class SubscribeNewActivity : BaseLockActivity() {
    companion object {
        /**
         * Both names refer to one Lazy instance, so its initializer runs at most once, whichever
         * name is read first.
         */
        val defaultLazy = lazy(SettingsProvider.SUBSCRIBE_SCREEN)

        /** The same lazy, under the name app/files/ui/OtpScanHelper.java reads it by. */
        @JvmField
        val activityClass = defaultLazy
    }
    private val back: View by lazy { findViewById<View>(R.id.back) }

    val buttonBuy: Button by lazy { findViewById<Button>(R.id.btn_buy) }
    /**
     * Unlike onBackPressed, this path does not set InterstitialAdManager.enabled.
     */
    private val billingListener: () -> Unit = {
        runOnUiThread {
            finish()
        }
    }
    /**
     * Day count shown by showFreeTrialText; it is 3 until something assigns it.
     */
    @Volatile
    @JvmField var freeDays: Int = 3
    @Volatile
    @JvmField var weeklyProduct: OfferDetailsNew? = null
    @Volatile
    @JvmField var yearlyProduct: OfferDetailsNew? = null
    @Volatile
    @JvmField var lifetimeProduct: OfferDetailsNew? = null

    val buttonLight: View by lazy { findViewById<View>(R.id.btn_light) }
    private val statusBarPlaceHolder: Placeholder by lazy { findViewById<Placeholder>(R.id.statusBarPlaceHolder) }
    private val restore: View by lazy { findViewById<View>(R.id.tv_restore) }
    private val headerText: TextView by lazy { findViewById<TextView>(R.id.text_header) }
    private val subtitleText: TextView by lazy { findViewById<TextView>(R.id.text_subtitle) }
    private val featureList: TextView by lazy { findViewById<TextView>(R.id.text_features_list) }
    private val priceWeek: TextView by lazy { findViewById<TextView>(R.id.text_price_per_week) }
    private val priceYear: TextView by lazy { findViewById<TextView>(R.id.text_price_per_year) }
    private val priceLifetime: TextView by lazy { findViewById<TextView>(R.id.text_price_per_lifetime) }
    private val badgeSave: TextView by lazy { findViewById<TextView>(R.id.badge_save) }

    private val cardWeek: View by lazy { findViewById<View>(R.id.card_week) }
    private val cardYear: View by lazy { findViewById<View>(R.id.card_year) }
    private val cardLifetime: View by lazy { findViewById<View>(R.id.card_lifetime) }

    private val checkWeek: View by lazy { findViewById<View>(R.id.check_week) }
    private val checkYear: View by lazy { findViewById<View>(R.id.check_year) }
    private val checkLifetime: View by lazy { findViewById<View>(R.id.check_lifetime) }

    private val labelWeek: TextView by lazy { findViewById<TextView>(R.id.label_week) }

    val bgLifetime: View by lazy { findViewById<View>(R.id.bg_lifetime) }
    val bgWeek: View by lazy { findViewById<View>(R.id.bg_week) }
    val bgYear: View by lazy { findViewById<View>(R.id.bg_year) }
    private val description: TextView by lazy { findViewById<TextView>(R.id.tv_description) }

    private val mask: View by lazy { findViewById<View>(R.id.mask) }
    val maskText: TextView by lazy { findViewById<TextView>(R.id.tv_mask) }

    private val tos: TextView by lazy { findViewById<TextView>(R.id.tv_tos) }
    private val privacy: TextView by lazy { findViewById<TextView>(R.id.tv_privacy) }

    /**
     * Config "default_product" picks the starting card: 1 → 0 (lifetime), 2 → 2 (weekly), anything
     * else → 1 (yearly). For example, a value of 2 highlights the weekly card and makes buying use
     * the weekly offer.
     */
    val selectedProduct = MutableStateFlow(
        when (ConfigManager.getLong("default_product")) {
            1L -> 0
            2L -> 2
            else -> 1
        }
    )

    fun startPurchase() {
        // Lifetime carries an empty token. The subscriptions use their stored token, or an empty
        // one when the product is missing.
        val (product, offerToken) = when (selectedProduct.value) {
            0 -> Pair(lifetimeProduct?.product, "")
            2 -> Pair(weeklyProduct?.product, weeklyProduct?.offerToken ?: "")
            else -> Pair(yearlyProduct?.product, yearlyProduct?.offerToken ?: "")
        }
        // A product that has not loaded yet ends the screen after a toast instead of launching a
        // flow.
        if (product == null) {
            showToast(R.string.something_wrong_please_try_it_later)
            finish()
            return
        }
        val requestBuilder = RequestBuilder(0)
        val paramsBuilder = m3_2(null as t91?)
        paramsBuilder.t = product
        // The one-time offer token is set first and then replaced by the selected token
        if (product.oneTimeOffer != null) {
            val oneTimeToken = product.oneTimeOffer!!.offerToken
            if (oneTimeToken != null) {
                paramsBuilder.u = oneTimeToken
            }
        }
        paramsBuilder.u = offerToken
        requestBuilder.productParamsList = ArrayList(listOf(paramsBuilder.a()))
        BillingManager.launchPurchase(this, requestBuilder.build()) { result, _ ->
            val answer = result as BillingResult
            // No loader is hidden here. Only a non-OK code shows the store's message, posted to
            // the UI thread.
            if (answer.responseCode != BillingClient.BillingResponseCode.OK) runOnUiThread { Toast.makeText(this, answer.debugMessage, Toast.LENGTH_SHORT).show() }
            null
        }
    }

    val subscribePurchaseText: TextView by lazy { findViewById<TextView>(R.id.subscribe_purchase_text) }

    fun showLoader() = showLoadingDialog()

    fun hideLoader() = hideLoadingDialog()

    /** The weekly card shows its trial and renewal texts, the yearly card its price and per-week price. */
    fun applyOfferPrices(weekly: OfferDetailsNew, yearly: OfferDetailsNew?) {
        labelWeek.text = weekly.title
        priceWeek.text = weekly.desc
        if (yearly != null) {
            // A null yearly offer leaves the yearly price and savings badge as they were.
            priceYear.text = yearly.price.first as CharSequence
            badgeSave.text = yearly.info
        }
    }

    /** The lifetime card shows the one-time price of its product. */
    fun showOffer(offer: OfferDetailsNew) {
        // Shows an empty string when the product has no one-time purchase details.
        priceLifetime.text = offer.productDetails?.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
    }

    /** The selected product's offer text goes under the header. */
    fun updateProductDetails(product: OfferDetailsNew) {
        // Falls back to info when desc is empty.
        subtitleText.text = product.desc.ifEmpty { product.info }
    }

    fun showFreeTrialText() {
        // The mask is hidden 3 s after this call, which counts the 1 s fade-in below.
        lifecycleScope.launch {
            delay(3000L)
            mask.visibility = View.GONE
        }
        val text = getString(R.string.start_s_days_free_trial, freeDays.toString())
        val spannableString = SpannableString(text)
        // The first occurrence of the day count is found; a match at index 0 or none leaves the
        // text uncoloured.
        val startIndex = text.indexOf(freeDays.toString())
        if (startIndex > 0) {
            // The span ends 5 characters past the number. For example, with freeDays 3 found at
            // index 6, it colours indices 6 to 11.
            val color = ContextCompat.getColor(this, R.color.color_ff7800)
            // Highlights the number of days and the word after it
            spannableString.setSpan(
                ForegroundColorSpan(color),
                startIndex,
                freeDays.toString().length + startIndex + 5,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // Clears any compound drawables, so only the text shows on the mask.
        maskText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        maskText.text = spannableString
        mask.visibility = View.VISIBLE
        maskText.alpha = 0f
        maskText.animate().alpha(1f).setDuration(1000L).withEndAction(Runnable {
            maskText.alpha = 1f
        }).start()
    }

    override fun onBackPressed() {
        InterstitialAdManager.enabled = ConfigManager.getBoolean("aisb")
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscribe_new)
        val layoutParams = statusBarPlaceHolder.layoutParams
        layoutParams.height = getStatusBarHeight()
        statusBarPlaceHolder.layoutParams = layoutParams
        val height = run {
            val metrics = DisplayMetrics().apply {
                windowManager.defaultDisplay.getMetrics(this)
            }
            return@run metrics.heightPixels
        }
        buttonBuy.updateLayoutParams<ConstraintLayout.LayoutParams> {
            setMargins(
                16f.dp.toInt(),
                height + getNavigationBarHeight() - 116f.dp.toInt(),
                16f.dp.toInt(),
                0
            )
        }
        Prefs.putBoolean("SP_KEY_NEW_USER", false)
        back.setOnClickListener { onBackPressed() }
        lifecycleScope.launch {
            // The collector lives as long as lifecycleScope. Each value marks exactly one
            // background as selected, for example 1 selects bgYear only.
            selectedProduct.collect {
                bgLifetime.isSelected = it == 0
                bgYear.isSelected = it == 1
                bgWeek.isSelected = it == 2
            }
        }
        lifecycleScope.launch {
            // The lifetime product is wrapped with an empty token; a query that returns nothing
            // sets the field to null.
            BillingManager.queryLifetimeProducts { products, _ ->
                lifetimeProduct = products.firstOrNull()?.let { OfferDetailsNew(it, "") }
            }
        }
        lifecycleScope.launch { loadOffers() }
        lifecycleScope.launch { observeSelection() }
        // Each click launches its selection in a new coroutine, so the click handler does not
        // suspend.
        bgLifetime.setOnClickListener { lifecycleScope.launch { selectLifetime() } }
        bgYear.setOnClickListener { lifecycleScope.launch { selectYearly() } }
        bgWeek.setOnClickListener { lifecycleScope.launch { selectWeekly() } }
        restore.setOnClickListener {
            BillingManager.restore()
        }
        buttonBuy.setOnClickListener {
            startPurchase()
        }
        // Setting the paint flag underlines the whole text without spans.
        tos.paint.isUnderlineText = true
        privacy.paint.isUnderlineText = true
        tos.setOnClickListener {
            WebActivity.openUrl(this, Constants.TOS)
        }
        privacy.setOnClickListener {
            WebActivity.openUrl(this, Constants.PRIVACY)
        }
        // Swallows clicks so they don't reach the views below the mask
        mask.setOnClickListener { }
        buttonLight.rootView.post {
            animateLightSweep(buttonBuy.width.toFloat())
            animatePulse()
        }
        // Unlike the older screen, no config switch is checked; the terms link is always applied
        // when the text is found after index 0, here with TosLinkSpan case 1.
        val text = getString(R.string.terms_of_service)
        val description = getString(R.string.subscribe_description, text)
        val startIndex = description.indexOf(text)
        if (startIndex > 0) {
            val endIndex = startIndex + text.length
            val spannableString = SpannableString(description)
            spannableString.setSpan(
                TosLinkSpan(this, 1),
                startIndex,
                endIndex,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            this@SubscribeNewActivity.description.movementMethod =
                LinkMovementMethod.getInstance()
            this@SubscribeNewActivity.description.text = spannableString
        }
        BillingManager.addListener(billingListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        BillingManager.removeListener(billingListener) // Remove the listener when the activity is destroyed
        // A cancelled ViewPropertyAnimator does not run its end action, so this stops both
        // self-restarting loops.
        buttonLight.animate().cancel()
        buttonBuy.animate().cancel()
    }

    /**
     * Loops until the screen closes. Each cycle resets to x = 0 and slides to width over 1 s, after
     * a 1 s delay.
     */
    fun animateLightSweep(width: Float) {
        buttonLight.x = 0f
        buttonLight.animate()
            .translationX(width)
            .withEndAction(Runnable {
                // Each cycle re-sets x to 0 first, so the sweep always starts from the left edge.
                animateLightSweep(width)
            })
            .setDuration(1000L)
            .setStartDelay(1000L)
            .start()
    }

    /**
     * Repeats until the screen closes: 2 s of waiting, then 1 s of two oscillations that end at the
     * resting scale.
     */
    fun animatePulse() {
        buttonBuy.animate()
            .scaleX(1.02f)
            .scaleY(1.05f)
            .setInterpolator(CycleInterpolator(2f))
            .withEndAction(Runnable {
                // Called from the end action, so the next round is only scheduled and the stack
                // does not grow; cancelling in onDestroy ends the loop.
                animatePulse()
            })
            .setStartDelay(2000L)
            .setDuration(1000L)
    }

    override fun onResume() {
        super.onResume()
        window.decorView.apply {
            // Applied again on every resume, so navigation stays hidden after the screen returns.
            systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }
}
