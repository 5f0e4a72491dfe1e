// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the key of one SDK flag.
package com.google.android.gms.internal.ads;

public final class ye {
    public final String name;

    public ye(String name) {
        this.name = name;
    }
}
