package app.sharing;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.util.Checks;
import com.app.authentictor.application.AuthApplication;

/**
 * Holds the process-wide analytics instance, created once when this class is first loaded.
 */
public abstract class Analytics {

    public static final FirebaseAnalytics firebaseAnalytics;

    static {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(AuthApplication.instance);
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
