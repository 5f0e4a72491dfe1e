/*
 * Routes callbacks from ads, activity results, Play services tasks and the event store to one of
 * several branches, chosen by which interface method runs and by the caseId given at construction.
 * Each branch casts target and payload to the types it expects, so the creator must pair a caseId
 * with matching objects, or a ClassCastException follows. Paid ad values go to AdEventListener
 * with ad unit, format, adapter name, formatted value and precision. Scan results lead to the
 * detail or invalid screens, and task completions drive the review flow, intent processing, remote
 * config fetch status and the realtime stream. Instances keep no state beyond their three fields;
 * any shared state lives in the objects they are given.
 */
package app.callbacks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import adcontrol.AdController
import adformat.PrecisionFormatter
import app.adevents.AdEventListener
import app.ads.NativeAdManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import client.PaidEventListenerWrapper
import client.ResponseData
import com.app.authentictor.ad.view.AuthBannerView
import com.app.authentictor.ad.view.AuthCollapsibleBannerView
import com.app.authentictor.ad.view.AuthMrecView
import com.app.authentictor.detail.DetailActivity
import com.app.authentictor.invalid.InvalidActivity
import com.app.authentictor.main.MainActivity
import com.app.authentictor.scan.ScanActivity
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.ads.mk
import com.google.android.gms.internal.ads.sn
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import app.config.ConfigManager
import app.entries2.EntryData
import app.entries2.NotifyEntryJob
import forwarding.EventForwarder
import forwarding.ForwardedEvent
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
import kotlin.jvm.internal.Ref.ObjectRef
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date
import logging.Logger2
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import nativeads.NativeAdListener
import app.files.ui.OtpScanHelper
import otp.authenticator.app.authentication.password.R
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import realtime.RealtimeConnection
import realtime.RealtimeFetcher
import realtime.StatusStore
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import services.IntentProcessor
import services.RequestDeduplicator
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import app.sharing.Analytics
import app.sharing.AppLogger
import uploader.DroppedEvent
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Shared callback that dispatches ad, activity-result, task and storage events
 * to the branch selected by [caseId].
 */
class DispatchingCallback(
    @JvmField val target: Any,
    @JvmField val caseId: Int,
    @JvmField val payload: Any
) :
    OnPaidEventListener,
    NativeAdListener,
    ActivityResultCallback<Any?>,
    CriticalSection<Any?>,
    EventForwarder,
    Continuation<Any?, Any?>,
    OnCompleteListener<Any?>
{
    /**
     * Both target and payload must be EventForwarders. The same event, null included, goes to
     * target first and then to payload, so if the first call throws, the second never runs.
     */
    override fun forwardEvent(event: ForwardedEvent?) {
        val first = target as EventForwarder
        val second = payload as EventForwarder
        first.forwardEvent(event)
        second.forwardEvent(event)
    }

    /**
     * Body run as a critical section. Case 9 deletes stored events by id, and every other case
     * records dropped-event counts. Both return null.
     */
    override fun execute(): Any? = when (caseId) {
        9 -> {
            val uploader = target as Uploader
            val events = payload as Iterable<*>
            val eventStore = uploader.eventStore as SQLiteEventStore
            // An empty iterable skips the delete, so no statement is compiled or run.
            if (events.iterator().hasNext()) {
                val sql = "DELETE FROM events WHERE _id in " + SQLiteEventStore.joinIds(events)
                // The statement is compiled and executed on the store's own database, inside
                // whatever section the caller opened around execute.
                eventStore.getDatabase().compileStatement(sql).execute()
            }
            null
        }
        else -> {
            val uploader = target as Uploader
            val counts = payload as Map<*, *>
            // Each map key must be a String and each value an Int, which is widened to Long. Every
            // entry gets the reason INVALID_PAYLOD. For example, an entry "logA" to 3 records
            // DroppedEvent(3L, "logA", INVALID_PAYLOD). An empty map records nothing.
            for (entry in counts.entries) {
                val count: Long = (entry.value as Int).toLong()
                val reason = LogEventDropped.Reason.INVALID_PAYLOD
                val key = entry.key as String
                val metricsStore = uploader.clientHealthMetricsStore as SQLiteEventStore
                metricsStore.recordDroppedEvent(DroppedEvent(count, key, reason))
            }
            null
        }
    }

    /**
     * Target must be the NativeAdManager and payload a Context, which the case-3 paid listener
     * below uses to look up the native ad unit.
     */
    override fun onNativeAdLoaded(ad: sn) {
        val manager = target as NativeAdManager
        val context = payload as Context
        AppLogger.logDebug(
            "NativeAdManager",
            "AdTime,\n native loaded " + System.currentTimeMillis()
        )
        // Case 3 with this context and ad routes paid values to the native branch of
        // onPaidEvent.
        val paidListener = DispatchingCallback(context, 3, ad)
        // A RemoteException from attaching the paid listener is only logged as a warning. The ad
        // is still cached or handed out below.
        try {
            ad.a.G0(PaidEventListenerWrapper(paidListener))
        } catch (e: RemoteException) {
            Logger2.logWarning("Failed to setOnPaidEventListener", e)
        }
        // Pending listeners are served oldest first. With none waiting, the ad is cached in
        // NativeAdManager.nativeAd. Otherwise the callback at index 0 takes it, the retry count
        // resets and another fetch starts for whoever is next. With two waiters, the first gets
        // this ad, and the fetch started here serves the second or fills the cache.
        val pending = NativeAdManager.pendingListeners
        if (pending.isEmpty()) {
            NativeAdManager.nativeAd = ad
        } else {
            (pending.removeAt(0) as AdCallback).invoke(ad)
            NativeAdManager.retryCount = 0
            NativeAdManager.INSTANCE.fetchAd()
        }
    }

    /**
     * The case picks the ad format: 1 interstitial, 3 native, 4 main banner, 5 collapsible banner
     * and any other value MREC. Every branch reports valueMicros through PrecisionFormatter,
     * together with the precision type's text.
     */
    override fun onPaidEvent(value: AdValue) {
        when (caseId) {
            1 -> {
                val context = target as Context
                val ad = payload as InterstitialAd
                // When the remote config long "entrypoint_test" equals 1, the _0319 ad unit
                // resource is used. Any other value, including an unset one, picks the default
                // resource.
                val adUnit: String = context.getString(
                    if (1L == ConfigManager.getLong("entrypoint_test")) R.string.admob_main_interstitial_0319
                    else R.string.admob_main_interstitial
                )
                val interstitial = ad as mk
                // responseData stays null when the client is null or the remote call throws. The
                // ResponseInfo below is still built from it in either case.
                var responseData: ResponseData? = null
                try {
                    val client = interstitial.c
                    if (client != null) {
                        responseData = client.getResponseData()
                    }
                } catch (e: RemoteException) {
                    Logger2.logError("#007 Could not call remote method.", e)
                }
                // A null adapter name is reported as an empty string.
                val adapterName: String? = ResponseInfo(responseData).adapterName()
                AdEventListener.report(adUnit, "Interstitial", adapterName.orEmpty(),
                    PrecisionFormatter.format(value.valueMicros), value.precisionType.toString())
            }
            3 -> {
                val context = target as Context
                val ad = payload as NativeAd
                val adUnit: String = context.getString(
                    if (1L == ConfigManager.getLong("entrypoint_test")) R.string.admob_detail_native_0319
                    else R.string.admob_detail_native
                )
                val nativeAd = ad as sn
                // A remote failure is logged as a warning with an empty message, and the branch
                // goes on with null data.
                val responseData: ResponseData? = try {
                    nativeAd.a.f()
                } catch (e: RemoteException) {
                    Logger2.logWarning("", e)
                    null
                }
                // Unlike the interstitial branch, no ResponseInfo is built when responseData is
                // null.
                val response: ResponseInfo? = if (responseData != null) ResponseInfo(responseData) else null
                val adapterName: String? = response?.adapterName()
                AdEventListener.report(adUnit, "Native", adapterName.orEmpty(),
                    PrecisionFormatter.format(value.valueMicros), value.precisionType.toString())
            }
            4 -> {
                val view = target as AuthBannerView
                val adView: BaseAdView = payload as AdView
                val context: Context? = view.context
                // A view without a context reports an empty ad unit instead of skipping the
                // report.
                val adUnit: String? = if (context != null) {
                    context.getString(
                        if (1L == ConfigManager.getLong("entrypoint_test")) R.string.admob_main_banner_0319
                        else R.string.admob_main_banner
                    )
                } else {
                    null
                }
                val response: ResponseInfo? = adView.responseInfo
                val adapterName: String? = response?.adapterName()
                AdEventListener.report(adUnit.orEmpty(), "Banner", adapterName.orEmpty(),
                    PrecisionFormatter.format(value.valueMicros), value.precisionType.toString())
            }
            5 -> {
                val view = target as AuthCollapsibleBannerView
                val adView: BaseAdView = payload as AdView
                // Unlike the main banner, the collapsible banner and MREC branches use one
                // resource each, with no entrypoint_test switch and no null check on the context.
                val adUnit: String = view.context.getString(R.string.admob_collapsible)
                val response: ResponseInfo? = adView.responseInfo
                val adapterName: String? = response?.adapterName()
                AdEventListener.report(adUnit, "Banner", adapterName.orEmpty(),
                    PrecisionFormatter.format(value.valueMicros), value.precisionType.toString())
            }
            else -> {
                val view = target as AuthMrecView
                val adView: BaseAdView = payload as AdView
                val adUnit: String = view.context.getString(R.string.admob_mrec)
                val response: ResponseInfo? = adView.responseInfo
                val adapterName: String? = response?.adapterName()
                AdEventListener.report(adUnit, "Mrec", adapterName.orEmpty(),
                    PrecisionFormatter.format(value.valueMicros), value.precisionType.toString())
            }
        }
    }

    /**
     * Case 7 handles the scanner's result. Any other case treats a successful result as the cue to
     * open the scanner.
     */
    override fun onActivityResult(result: Any?) {
        when (caseId) {
            7 -> {
                val activity = target as MainActivity
                val invalidLauncher = payload as ObjectRef<*>
                val activityResult = result as ActivityResult
                // Only RESULT_OK is parsed. Any other result falls to the empty-list check below.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data = activityResult.data
                    val scanResult: String? = if (data != null) data.getStringExtra("SCAN_RESULT") else null
                    // A missing intent, a missing SCAN_RESULT extra and an empty string are all
                    // handled alike: a toast plus a "scanned_failed" event with error_code 3.
                    if (scanResult == null || scanResult.length == 0) {
                        activity.showToast(R.string.invalid_qr_code)
                        val bundle = Bundle()
                        bundle.putInt("error_code", 3)
                        Analytics.logEvent(bundle, "scanned_failed")
                    } else {
                        try {
                            val entry = OtpScanHelper.parseUri(scanResult)
                            // An entry equal to EntryData.EMPTY counts as unusable. The raw text
                            // goes to InvalidActivity under KEY_SCAN_RESULT.
                            if (entry == EntryData.EMPTY) {
                                activity.showToast(R.string.invalid_qr_code)
                                val intent = Intent(activity, InvalidActivity::class.java)
                                intent.putExtra("KEY_SCAN_RESULT", scanResult)
                                // The launcher sits in a shared ObjectRef that may still hold
                                // null. Then nothing launches, but the toast has already shown.
                                val launcher = invalidLauncher.element as ActivityResultLauncher<Intent>?
                                launcher?.launch(intent)
                            } else {
                                // The detail screen opens for every usable entry before the
                                // duplicate check, so duplicates open it too.
                                val intent = Intent(activity, DetailActivity::class.java)
                                intent.putExtra("EXTRA_ENTRY", entry)
                                activity.startActivity(intent)
                                // A duplicate is an entry whose generator is already listed. It is
                                // logged with error_code 8 and not saved again.
                                if (activity.getEntriesAdapter().allEntries.contains(entry.createGenerator())) {
                                    val bundle = Bundle()
                                    bundle.putInt("error_code", 8)
                                    Analytics.logEvent(bundle, "scanned_failed")
                                    activity.showToast(R.string.repeated_qr_code)
                                } else {
                                    // Stores the scanned entry in the background.
                                    GlobalScope.launch(Dispatchers.IO) { NotifyEntryJob(entry, null).run() }
                                }
                            }
                        } catch (e: Exception) {
                            // Any exception from parsing, launching or the duplicate check is
                            // printed and swallowed, with no toast or analytics event.
                            e.printStackTrace()
                        }
                    }
                } else if (activity.getEntriesAdapter().allEntries.isEmpty() && activity.getEntriesAdapter().items.isEmpty()) {
                    AdController
                }
            }
            else -> {
                val activity = target as MainActivity
                val scanLauncher = payload as ActivityResultLauncher<Intent>
                val activityResult = result as ActivityResult
                // Only RESULT_OK opens ScanActivity, with orientation unlocked and the beep off,
                // through the launcher passed in as payload.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val intent = Intent(activity, ScanActivity::class.java)
                    intent.putExtra("SCAN_ORIENTATION_LOCKED", false)
                    intent.putExtra("BEEP_ENABLED", false)
                    scanLauncher.launch(intent)
                }
            }
        }
    }

    /**
     * Case 0 continues the in-app review request. Every other case processes the intent once the
     * task completes.
     */
    override fun onComplete(task: Task<Any?>) {
        when (caseId) {
            0 -> {
                val manager = target as ReviewManager
                val activity = payload as DetailActivity
                // On success the result is used as ReviewInfo to launch the review flow over the
                // DetailActivity. On failure only the exception's text is logged.
                if (task!!.isSuccessful()) {
                    manager.launchReviewFlow(activity, task.getResult() as ReviewInfo)
                } else {
                    val error = task.getException()
                    val statusCode = (error as ReviewException).status.statusCode
                    AppLogger.logError(task.getException().toString())
                }
            }
            else -> {
                // The intent is processed whether the task succeeded or failed, and the task
                // result is ignored.
                val processor = target as IntentProcessor
                val intent = payload as Intent
                processor.processIntent(intent)
            }
        }
    }

    /**
     * The cases are 12, request cleanup; 13, fetch; 14, fetch status recording; and any other
     * value, the realtime stream.
     */
    override fun then(task: Task<Any?>): Any? {
        when (caseId) {
            12 -> {
                val deduplicator = target as RequestDeduplicator
                val key = payload as String
                // The key is removed while holding the deduplicator's monitor, so any other code
                // that touches pendingRequests has to lock the same object. The completed task is
                // returned unchanged.
                return synchronized(deduplicator) {
                    deduplicator.pendingRequests.remove(key)
                    task
                }
            }
            13 -> {
                val fetcher = target as RealtimeFetcher
                val customHeaders = payload as Map<*, *>
                // Hands the previous task and the custom headers to fetchIfNeeded and returns its
                // task as the continuation's result.
                return fetcher.fetchIfNeeded(0L, task, customHeaders)
            }
            14 -> {
                val fetcher = target as RealtimeFetcher
                val fetchTime = payload as Date
                // Success stores status -1 and the fetch time. A throttled failure stores 2 and
                // any other failure stores 1. A failure with a null exception writes nothing. For
                // example, a fetch dated at 1000 ms that succeeds stores -1 and 1000.
                if (task!!.isSuccessful()) {
                    val store: StatusStore = fetcher.statusStore
                    // Each write holds store.lock and commits with apply, so the status and the
                    // time land in one edit.
                    synchronized(store.lock) {
                        store.prefs.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.time).apply()
                    }
                } else {
                    val error = task.getException()
                    if (error != null) {
                        val throttled = error is FirebaseRemoteConfigFetchThrottledException
                        val store: StatusStore = fetcher.statusStore
                        if (throttled) {
                            synchronized(store.lock) {
                                store.prefs.edit().putInt("last_fetch_status", 2).apply()
                            }
                        } else {
                            synchronized(store.lock) {
                                store.prefs.edit().putInt("last_fetch_status", 1).apply()
                            }
                        }
                    }
                }
                // The original task is returned so later steps still see the fetch's own outcome.
                return task
            }
            else -> {
                // Opens the realtime stream, then records the outcome and reports success or error.
                val connection = target as RealtimeConnection
                val connectionTask = payload as Task<*>
                var httpConnection: HttpURLConnection? = null
                var responseCode: Int? = null
                try {
                    // A failed connection task becomes an IOException, which the catch logs. The
                    // finally block then runs with responseCode still null.
                    if (!connectionTask.isSuccessful()) {
                        throw IOException(connectionTask.getException())
                    }
                    // inProgress is set and cleared under the connection's own monitor. The
                    // finally block clears it on every path.
                    synchronized(connection) {
                        connection.inProgress = true
                    }
                    httpConnection = connectionTask.getResult() as HttpURLConnection
                    responseCode = httpConnection.responseCode
                    // Only status 200 sets state 8, records the throttle with NO_BACKOFF_TIME and
                    // listens on the stream. Other codes go straight to the finally block.
                    if (responseCode == 200) {
                        synchronized(connection) {
                            connection.state = 8
                        }
                        connection.throttle.record(0, StatusStore.NO_BACKOFF_TIME)
                        connection.streamFrom(httpConnection).listen()
                    }
                } catch (e: IOException) {
                    Log.d(
                        "FirebaseRemoteConfig",
                        "Exception connecting to real-time RC backend. Retrying the connection...",
                        e
                    )
                } finally {
                    // close runs on every path, with a null connection included when no connection
                    // was obtained.
                    RealtimeConnection.close(httpConnection)
                    synchronized(connection) {
                        connection.inProgress = false
                    }
                    val code = responseCode
                    // An outcome counts as retryable when no response code was read or when
                    // isRetryable accepts the code. Only then is the last fetch time set to now.
                    val retryable = code == null || RealtimeConnection.isRetryable(code)
                    if (retryable) {
                        connection.updateLastFetch(Date(System.currentTimeMillis()))
                    }
                    // An error is reported only for a code that is both non-retryable and not 200.
                    // For example, if isRetryable(404) is false, the message ends with "HTTP
                    // status code: 404". A 403 takes its message from the error stream instead.
                    // Every other outcome, failed connections included, reports success.
                    if (!retryable && code != 200) {
                        var message: String = String.format(
                            "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                            code
                        )
                        if (code == 403) {
                            message = RealtimeConnection.readErrorStream(httpConnection!!.errorStream)
                        }
                        connection.reportError(FirebaseRemoteConfigServerException(code!!, message, 0))
                    } else {
                        connection.reportSuccess()
                    }
                }
                // The returned task always carries a null result. Outcomes go through reportError
                // or reportSuccess, not through this task.
                return Tasks.forResult(null)
            }
        }
    }
}

/** A caller waiting for the next native ad. */
private typealias AdCallback = Function1<Any?, Any?>

