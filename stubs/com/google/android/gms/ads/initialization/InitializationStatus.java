// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the adapters' start status (none here).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
