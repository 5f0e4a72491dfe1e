// Stand-in for an AdMob SDK internal that dead library code in app/intent/IntentLauncher.java calls;
// not used by the app. Only the members it uses.
package overlay;

/** Told when an ad click started an activity. */
public interface LaunchCallback {
    void onLaunched();
}
