// Stand-in for a Google Play services SDK internal (gms, datatransport) that dead library code in
// app/intent/IntentLauncher.java uses; not used by the app. Only the members it uses.
package runtime;

/** A supplier of a fresh collection. */
public interface ConfigSupplier {
    Object createCollection();
}
