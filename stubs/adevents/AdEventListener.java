// Stand-in for an AdMob SDK internal that dead library code in app/files/ui/OtpScanHelper.java
// (openAdOverlay) calls; not used by the app. Only the members it calls.
package adevents;

/** Told of an ad event. */
public interface AdEventListener {
    void onEvent();
}
