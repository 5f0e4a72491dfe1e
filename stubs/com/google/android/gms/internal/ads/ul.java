// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the factory of mediation adapters; the stand-in has none.
package com.google.android.gms.internal.ads;

public final class ul {
}
