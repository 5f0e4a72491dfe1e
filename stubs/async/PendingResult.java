// Stand-in for an AdMob SDK internal that dead library code in com/google/android/gms/internal/ads/o00.java calls; the app never reaches it.
// Only the members it uses.
package async;

/** A future result. */
public interface PendingResult {
}
