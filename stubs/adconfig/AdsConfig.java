// Stand-in for an AdMob SDK internal that dead library code in app/intent/IntentLauncher.java calls;
// not used by the app. Only the members it uses.
package adconfig;

/** The SDK's flag store; every flag is off here. */
public final class AdsConfig {
    public static final AdsConfig instance = new AdsConfig();

    public final Flags flags = new Flags();

    public static final class Flags {
        public Object getFlag(Object flag) {
            return Boolean.FALSE;
        }
    }
}
