// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the switch for loading app-open ads in the background; it is off.
package com.google.android.gms.internal.ads;

public final class bg {
    public static final Switch d = new Switch();

    public static final class Switch {
        public Object l() {
            return Boolean.FALSE;
        }
    }
}
