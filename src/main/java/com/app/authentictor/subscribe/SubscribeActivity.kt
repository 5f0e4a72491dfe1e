/*
 * Runs a purchase screen that loads offers from the billing manager and lists them in a
 * RecyclerView. onCreate sizes the status bar spacer, places the buy button near the bottom of the
 * screen and shows a loading dialog. It then starts two billing queries whose answers share one
 * offers list and a firstDone flag. showProducts ends the loading step, either by listing the
 * offers or by closing the screen when there are none. Buying goes from handlePurchase, which
 * chooses a lifetime or a subscription query, to startPurchase, which launches the store flow. A
 * billing listener is registered in onCreate and removed in onDestroy.
 */
package com.app.authentictor.subscribe

import app.groups.OptionAdapter
import app.ads.InterstitialAdManager
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.view.animation.CycleInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Placeholder
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.ProductDetails as ProductInfo
import billing.RequestBuilder
import com.google.android.gms.internal.ads.t91
import com.google.android.gms.internal.measurement.m3_2
import app.config.ConfigManager
import app.lock.ui.BaseLockActivity
import app.sharing.AppLogger
import otp.authenticator.app.authentication.password.R
import prefs.Prefs
import app.subscribe.SubscriptionManager as BillingManager
import app.subscribe.OfferDetails
import android.widget.Toast
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import kotlin.jvm.internal.Ref
import app.subscribe.OffersLoadCallback
import app.subscribe.SubscribeClickListener
import app.subscribe.SubscribeResultHandler
import app.subscribe.SubscribeTask
import app.subscribe.SubscribeViewSupplier
import app.subscribe.TosLinkSpan
import util.dp

class SubscribeActivity : BaseLockActivity() {
    companion object {
        @JvmStatic
        fun showProducts(
            activity: SubscribeActivity,
            productAdapter: OptionAdapter,
            offers: List<OfferDetails>
        ) {
            // The dialog is hidden before the empty check, so neither path leaves the spinner
            // showing.
            activity.hideLoadingDialog()
            if (offers.isEmpty()) {
                activity.showToast(R.string.something_wrong_please_try_it_later)
                // Resets the ad flag from the "aisb" config value before closing, as onBackPressed
                // and billingListener also do.
                InterstitialAdManager.enabled = ConfigManager.getBoolean("aisb")
                activity.finish()
                return
            }
            activity.rvProducts.visibility = View.VISIBLE
            activity.buttonBuy.visibility = View.VISIBLE
            activity.buttonLight.visibility = View.VISIBLE
            AppLogger.logFromCaller("offers = ${offers.map { it }}")
            // addAll appends rather than replaces, so a second call would add the offers again
            // after the first set; notifyDataSetChanged then redraws the whole list.
            productAdapter.items.addAll(offers)
            productAdapter.notifyDataSetChanged()
        }
    }

    private val back: ImageView by lazy { findViewById<ImageView>(R.id.back) }
    private val rvProducts: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_products) }

    val buttonBuy: Button by lazy { findViewById<Button>(R.id.btn_buy) }
    /**
     * The view work is posted with runOnUiThread, so it runs on the UI thread whatever thread
     * BillingManager calls this from.
     */
    private val billingListener: () -> Unit = {
        InterstitialAdManager.enabled = ConfigManager.getBoolean("aisb")
        runOnUiThread {
            SubscribeViewSupplier(this, 8).invoke()
        }
    }
    val buttonLight: View by lazy { findViewById<View>(R.id.btn_light) }
    private val statusBarPlaceHolder: Placeholder by lazy { findViewById<Placeholder>(R.id.statusBarPlaceHolder) }
    private val restore: View by lazy { findViewById<View>(R.id.tv_restore) }
    private val description: TextView by lazy { findViewById<TextView>(R.id.tv_description) }
    /**
     * A plain public field; showProducts receives it as a parameter and fills its items.
     */
    @JvmField
    val productAdapter = OptionAdapter(1)

    override fun onBackPressed() {
        InterstitialAdManager.enabled = ConfigManager.getBoolean("aisb")
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscribe)
        val layoutParams = statusBarPlaceHolder.layoutParams
        layoutParams.height = getStatusBarHeight()
        statusBarPlaceHolder.layoutParams = layoutParams
        // Full display height in pixels, read from the window's default display metrics.
        val height = run {
            val metrics = DisplayMetrics().apply {
                windowManager.defaultDisplay.getMetrics(this)
            }
            return@run metrics.heightPixels
        }
        // Top margin = screen height + navigation bar height − 116f.dp. For example, with 2340 px,
        // a 126 px bar and 116f.dp at 348 px, the button's top sits at 2118 px.
        buttonBuy.updateLayoutParams<ConstraintLayout.LayoutParams> {
            setMargins(
                16f.dp.toInt(),
                height + getNavigationBarHeight() - 116f.dp.toInt(),
                16f.dp.toInt(),
                0
            )
        }
        // Opening this screen stores false under SP_KEY_NEW_USER.
        Prefs.putBoolean("SP_KEY_NEW_USER", false)
        back.setOnClickListener(SubscribeClickListener(this, 0))
        findViewById<TextView>(R.id.vip_benefits_title).text = getString(R.string.d_vip_benefits, 4)
        rvProducts.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvProducts.adapter = productAdapter
        // A tapped row's item is passed to SubscribeResultHandler, case 0.
        productAdapter.listener = {
            SubscribeResultHandler(this, 0).invoke(it)
        }
        // A "sub_text" value of exactly 1 keeps the description from the layout; any other value
        // replaces it with the formatted text below.
        val keepLayoutText = ConfigManager.getLong("sub_text") == 1L
        if (!keepLayoutText) {
            val text = getString(R.string.terms_of_service)
            val description = getString(R.string.subscribe_description, text)
            val startIndex = description.indexOf(text)
            // Only a match after the first character is linked; a match at index 0, or none (−1),
            // leaves the layout text in place.
            if (startIndex > 0) {
                val endIndex = startIndex + text.length
                val spannableString = SpannableString(description)
                spannableString.setSpan(
                    TosLinkSpan(this, 0),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // LinkMovementMethod lets taps inside the text reach clickable spans in it.
                this@SubscribeActivity.description.movementMethod =
                    LinkMovementMethod.getInstance()
                this@SubscribeActivity.description.text = spannableString
            }
        }
        // Set once the first query has returned, so the second one shows the offers
        val firstDone = Ref.BooleanRef()
        // Both answers are handled on the UI thread (SubscribeTask cases 0 and 1), so the list is
        // only changed there. The lifetime offer is put first, the plans after it.
        val offers = mutableListOf<OfferDetails>()
        // Stays up until showProducts hides it.
        showLoadingDialog()
        BillingManager.requestDetails { product ->
            runOnUiThread(SubscribeTask(product, offers, this, firstDone, 0))
        }
        // mutableListOf creates an ArrayList on the JVM, so this cast succeeds and both callbacks
        // work on the same list object.
        BillingManager.fetchOffers(OffersLoadCallback(this, offers as ArrayList<OfferDetails>, firstDone))
        // Buys the selected offer (the first one until a row is chosen).
        buttonBuy.setOnClickListener(SubscribeClickListener(this, 1))
        // Posting waits for layout, so buttonBuy.width is measured; before layout it would be 0
        // and the sweep would not move.
        buttonLight.rootView.post {
            animateLightSweep(buttonBuy.width.toFloat())
            animatePulse()
        }
        restore.setOnClickListener {
            SubscribeClickListener(this, 2).onClick(it)
        }
        BillingManager.addListener(billingListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        BillingManager.removeListener(billingListener) // Remove the listener when the activity is destroyed
    }

    /**
     * Builds a request for one product and launches the billing flow. The result callback returns
     * null.
     * When the purchase did not go through, it first hides the spinner and shows the store's message.
     */
    fun startPurchase(offer: ProductInfo, token: String) {
        val requestBuilder = RequestBuilder(0)
        val paramsBuilder = m3_2(null as t91?)
        paramsBuilder.t = offer
        // The one-time offer token is set first and then replaced by the given token
        if (offer.oneTimeOffer != null) {
            val offerToken = offer.oneTimeOffer!!.offerToken
            if (offerToken != null) {
                paramsBuilder.u = offerToken
            }
        }
        paramsBuilder.u = token
        requestBuilder.productParamsList = ArrayList(listOf(paramsBuilder.a()))
        BillingManager.launchPurchase(
            this@SubscribeActivity, requestBuilder.build()
        ) { result, _ ->
            runOnUiThread {
                hideLoadingDialog()
                // The cast throws ClassCastException if the callback delivers anything other than
                // a BillingResult.
                val answer = result as BillingResult
                // An OK result only hides the dialog; any other code shows the store's
                // debugMessage.
                if (answer.responseCode != BillingClient.BillingResponseCode.OK) Toast.makeText(this, answer.debugMessage, Toast.LENGTH_SHORT).show()
            }
            null
        }
    }

    fun handlePurchase(offersDetail: OfferDetails?) {
        // The dialog is shown before the null check.
        showLoadingDialog()
        val offer = offersDetail ?: return
        // The lifetime case is chosen by comparing purchaseType with the localized life_time
        // string. That branch hands the product lookup to SubscribeResultHandler, case 2.
        // Otherwise the first subscription product is bought with this offer's token, and an empty
        // result launches nothing.
        if (offer.purchaseType == getString(R.string.life_time)) {
            BillingManager.requestDetails(SubscribeResultHandler(this, 2))
        } else {
            BillingManager.querySubscriptionOffers { products, _ ->
                products.firstOrNull()?.let { startPurchase(it, offer.offerToken) }
            }
        }
    }

    /**
     * The light is set to x = 0, slides to translationX = width, then slides back to −width + its
     * own width, and starts over. Each leg waits 1 s and lasts 1 s. For example, with width 900
     * and a 100 px light, it moves to 900 and then back to −800.
     */
    fun animateLightSweep(width: Float) {
        buttonLight.x = 0f
        val duration = 1000L
        val animator = buttonLight.animate().apply {
            translationX(
                width,
            )
            withEndAction(Runnable {
                buttonLight.animate()
                    .translationX(
                        -width + buttonLight.width,
                    )
                    .setDuration(
                        1000L
                    )
                    .setStartDelay(
                        1000L
                    )
                    .withEndAction(Runnable {
                        // Restarting from the end action only schedules the next animation, so the
                        // call stack does not grow.
                        animateLightSweep(width)
                    })
                    .start()
            })
            setDuration(duration)
            setStartDelay(1000L)
        }
        animator.start()
    }

    fun animatePulse() {
        // CycleInterpolator(2f) runs two sine cycles that end at zero, so each round swells and
        // shrinks twice and finishes at the starting scale. ViewPropertyAnimator starts on its own
        // at the next frame without start(). The chain runs a fixed number of rounds and does not
        // restart itself.
        buttonBuy.animate()
            .scaleX(1.02f)
            .scaleY(1.05f)
            .setInterpolator(
                CycleInterpolator(
                    2f,
                ),
            )
            .withEndAction(Runnable {
                buttonBuy.animate()
                    .scaleX(1.02f)
                    .scaleY(1.05f)
                    .setInterpolator(
                        CycleInterpolator(
                            2f,
                        ),
                    )
                    .withEndAction(Runnable {
                        buttonBuy.animate()
                            .scaleX(1.02f)
                            .scaleY(1.05f)
                            .setInterpolator(
                                CycleInterpolator(
                                    2f,
                                ),
                            )
                    })
                    .setStartDelay(
                        2000L,
                    )
                    .setDuration(
                        1000L,
                    )
            })
            .setStartDelay(
                2000L,
            )
            .setDuration(
                1000L,
            )
    }

    override fun onResume() {
        super.onResume()
        window.decorView.apply {
            // Set in onResume, so the hidden-navigation state is applied again each time the
            // screen returns to the front.
            systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
        // FLAG_LAYOUT_NO_LIMITS lets the window extend under the system bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }
}
