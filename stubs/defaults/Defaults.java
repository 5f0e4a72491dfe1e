// Stand-in for a Google Play services SDK internal (gms, datatransport) that dead library code in
// app/intent/IntentLauncher.java uses; not used by the app. Only the members it uses.
package defaults;

/** A shared default configuration object. */
public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
}
