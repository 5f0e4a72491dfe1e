// Stand-in for an unserved SDK internal used by SDK code inside app/callbacks/DispatchingCallback.kt
// (datatransport, Firebase Remote Config realtime or FCM code that nothing in the app calls): only
// the members it uses, doing nothing.
package realtime;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Date;

/** The realtime stream connection: no server here, so nothing connects or listens. */
public final class RealtimeConnection {
    public boolean inProgress;
    public int state;
    public final Throttle throttle = new Throttle();

    public Stream streamFrom(HttpURLConnection connection) {
        return new Stream();
    }

    public static void close(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }

    public static boolean isRetryable(int code) {
        return code == 408 || code == 429 || code == 502 || code == 503 || code == 504;
    }

    public static String readErrorStream(InputStream stream) {
        return "";
    }

    public void updateLastFetch(Date date) {
    }

    public void reportError(Exception error) {
    }

    public void reportSuccess() {
    }

    /** The backoff record. */
    public static final class Throttle {
        public void record(int failures, Date until) {
        }
    }

    /** The event stream. */
    public static final class Stream {
        public void listen() {
        }
    }
}
