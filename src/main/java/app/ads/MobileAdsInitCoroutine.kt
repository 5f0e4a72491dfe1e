/*
 * Starts the Mobile Ads SDK and suspends until its init callback arrives. Only then does it switch
 * to the main dispatcher and run AdInitCoroutine, so onFinished and the ad loads never run before
 * the SDK has started.
 */
package app.ads

import com.app.authentictor.application.AuthApplication
import com.google.android.gms.ads.MobileAds
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Starts the Mobile Ads SDK for the application and waits until it is ready (ContinuationHolder
 * resumes it), then runs AdInitCoroutine on the main thread: onFinished, then the ad loads.
 */
class MobileAdsInitCoroutine(
    private val application: AuthApplication,
    private val onFinished: Function0<*>
) {
    suspend fun run() {
        // The coroutine stays suspended until ContinuationHolder resumes the continuation given to
        // MobileAds.initialize.
        suspendCoroutine<Unit> { continuation ->
            MobileAds.initialize(application, ContinuationHolder(continuation))
        }
        withContext(Dispatchers.Main) {
            AdInitCoroutine(onFinished, null).invoke(this, null)
        }
    }
}
