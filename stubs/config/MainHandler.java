// Stand-in for an unserved SDK internal that R8 merged into app/files/ui/OtpScanHelper.java
// (gms, datatransport or Crashlytics code that nothing in the app calls): only the members it uses.
package config;

/** A main-thread handler holder. */
public final class MainHandler {
}
