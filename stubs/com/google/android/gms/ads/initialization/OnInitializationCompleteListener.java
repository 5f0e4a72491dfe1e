// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: told when the SDK has started.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    /** The stand-in has no adapters and passes null. */
    void onInitializationComplete(InitializationStatus initializationStatus);
}
