// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the SDK's flag store; every flag is off here.
package app.adclient;

import java.util.HashMap;

public final class AdsConfig {
    public static final AdsConfig instance = new AdsConfig();

    public final Flags flags = new Flags();

    public static final class Flags {
        private final HashMap<Object, Boolean> values = new HashMap<>();

        public Boolean get(Object flag) {
            Boolean value = values.get(flag);
            return value != null ? value : Boolean.FALSE;
        }
    }
}
