// Stand-in for Firebase Analytics KTX's holder of the shared analytics instance, under the name the
// code uses: the instance, created once under the lock.
package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class FirebaseAnalyticsHolder {
    public static volatile FirebaseAnalytics instance;
    public static final Object lock = new Object();
}
