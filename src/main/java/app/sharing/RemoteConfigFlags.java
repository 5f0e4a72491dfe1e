/*
 * Exposes remote-config checks. One compares a numeric setting against 38. A single lazily
 * computed value, produced by SettingsProvider.SUBSCRIBE_VERSION on first access, is shared under
 * three names.
 */
package app.sharing;

import app.ads.SettingsProvider;
import app.config.ConfigManager;
import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class RemoteConfigFlags {

    public static final Lazy config;

    public static boolean isNewMinRateVersion() {
        // Strictly greater: a remote value of 39 returns true, and 38 returns false.
        return ConfigManager.getLong("new_min_rate_app_version_code") > 38L;
    }

    static {
        SettingsProvider provider = SettingsProvider.SUBSCRIBE_VERSION;
        config = LazyKt.lazy(provider);
    }

    /** The names that other callers read the same value by. */
    public static final Lazy flagsLazy = config;
    public static final Lazy subscribePageVersion = config;
}
