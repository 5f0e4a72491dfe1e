// Stand-in for an AdMob SDK internal that dead library code in app/files/ui/OtpScanHelper.java
// (openAdOverlay) calls; not used by the app. Only the members it calls.
package com.google.android.gms.internal.ads;

/** Told that an ad overlay is about to open. */
public interface e60 {
    void K();
}
