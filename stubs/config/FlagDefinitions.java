// Stand-in for an AdMob SDK internal that dead library code in com/google/android/gms/internal/ads/oo0.java calls; the app never reaches it.
// Only the members it uses.
package config;

import java.util.Collections;
import java.util.List;

/** The SDK's flag definitions: none here. */
public final class FlagDefinitions {
    public static final List ALL = Collections.emptyList();
}
