package app.sharing;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.FirebaseAnalyticsHolder;
import com.google.firebase.FirebaseApp;
import app.util.Checks;

/**
 * Holds the process-wide analytics instance, created once when this class is first loaded.
 */
public abstract class Analytics {

    public static final FirebaseAnalytics firebaseAnalytics;

    static {
        // Lazily creates the shared analytics instance under the holder's lock.
        if (FirebaseAnalyticsHolder.instance == null) {
            synchronized (FirebaseAnalyticsHolder.lock) {
                // Checked again inside the lock so two threads that both pass the outer check
                // still create only one instance.
                if (FirebaseAnalyticsHolder.instance == null) {
                    FirebaseApp app = FirebaseApp.getInstance();
                    app.checkNotDeleted();
                    FirebaseAnalyticsHolder.instance = FirebaseAnalytics.getInstance(app.applicationContext);
                }
            }
        }
        FirebaseAnalytics analytics = FirebaseAnalyticsHolder.instance;
        Checks.checkNotNull(analytics);
        firebaseAnalytics = analytics;
    }

    /**
     * Logs an analytics event and records it in the app log.
     *
     * @param eventParams parameters of the event.
     * @param eventName name of event.
     */
    public static void logEvent(Bundle eventParams, String eventName) {
        firebaseAnalytics.logEvent(eventName, eventParams);
        // callerTag walks the current stack, so every event pays for a stack trace even though
        // recordMessage does nothing.
        AppLogger.recordMessage(AppLogger.callerTag(), eventName + ":" + eventParams);
    }

}
