// Stand-in for an unserved SDK internal used by SDK code inside app/files/ui/OtpScanHelper.java
// (gms, datatransport or Crashlytics code that nothing in the app calls): only the members it uses.
package config;

/** Where the shared main-thread handler is kept; none is set here. */
public final class MainHandlers {
    public static MainHandler instance;
}
