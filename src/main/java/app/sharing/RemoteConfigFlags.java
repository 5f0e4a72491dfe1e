package app.sharing;

import app.ads.SettingsProvider;
import app.config.ConfigManager;
import core.Companion;

public abstract class RemoteConfigFlags {

    public static final Companion config;

    public static boolean isNewMinRateVersion() {
        // Strictly greater: 38 gives false, 39 gives true.
        return ConfigManager.getLong("new_min_rate_app_version_code") > 38L;
    }

    static {
        SettingsProvider provider = SettingsProvider.SUBSCRIBE_VERSION;
        config = new Companion(provider);
    }
}
