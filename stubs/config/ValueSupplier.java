// Stand-in for an AdMob SDK internal that dead library code in com/google/android/gms/internal/ads/oo0.java calls; the app never reaches it.
// Only the members it uses.
package config;

/** A supplier of a value. */
public interface ValueSupplier {
    Object a();
}
