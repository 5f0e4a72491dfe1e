// Stand-in for an AdMob SDK internal that dead library code in com/google/android/gms/internal/ads/o00.java calls; the app never reaches it.
// Only the members it uses.
package futures;

import async.PendingResult;

/** Helpers for futures: an already completed one, and a callback that is never run here. */
public final class FutureUtils {
    public static PendingResult immediate(Object value) {
        return new PendingResult() {
        };
    }

    public static void addCallback(PendingResult future, Object callback, Object executor) {
    }
}
