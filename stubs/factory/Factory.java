// Stand-in for an unserved SDK internal used by SDK code inside app/files/ui/OtpScanHelper.java
// (gms, datatransport or Crashlytics code that nothing in the app calls): only the members it uses.
package factory;

/** A datatransport factory of the given kind. */
public final class Factory {
    public final int kind;

    public Factory(int kind) {
        this.kind = kind;
    }
}
