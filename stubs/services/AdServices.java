// Stand-in for an AdMob SDK internal that dead library code in app/files/ui/OtpScanHelper.java
// (openAdOverlay) reads; not used by the app. Only the fields it reads.
package services;

import app.intent.IntentLauncher;

import browser.BrowserLauncher;

/** The SDK's service registry: the browser launcher and the intent launcher. */
public final class AdServices {
    public static final AdServices instance = new AdServices();

    public final BrowserLauncher browser = new BrowserLauncher();

    public final IntentLauncher launcher = new IntentLauncher(0);
}
