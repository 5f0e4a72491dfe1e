// Stand-in for an unserved SDK internal used by SDK code inside app/files/ui/OtpScanHelper.java
// (gms, datatransport or Crashlytics code that nothing in the app calls): only the members it uses.
package app.util;

/** A provider of a value (Dagger-style). */
public interface ValueSupplier {
    Object get();
}
