// Stand-in for an AdMob SDK internal that dead library code in app/intent/IntentLauncher.java calls;
// not used by the app. Only the members it uses.
package overlay;

/** Told how an ad click launch ended. */
public interface ResultCallback {
    void onResult(int code);

    void onStatus(boolean started);
}
