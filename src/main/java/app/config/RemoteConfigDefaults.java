/*
 * Supplies a default for every remote-config key, keyed by the same names the readers pass, such
 * as "subs_sort" in ComparatorSelector and "entrypoint_test" in AdEventListener.
 */
package app.config;

import java.util.LinkedHashMap;

/**
 * A plain default for every remote-config key the app reads: all switches off, every ad and screen
 * choice at its first case (0), and the configured trial length of 3 days.
 */
public final class RemoteConfigDefaults {
    /**
     * LinkedHashMap keeps the keys in the order they are put. The static block fills it before any
     * reader can see the class.
     */
    public static final LinkedHashMap<String, Object> defaults = new LinkedHashMap<>();

    static {
        defaults.put("aisb", false);
        // Numeric defaults are Long literals, so they match the getLong reads.
        defaults.put("default_product", 0L);
        defaults.put("detail_ad_type", 0L);
        defaults.put("detail_interstitial_percentage", 0L);
        defaults.put("enable_s_manager", false);
        defaults.put("entrypoint_test", 0L);
        defaults.put("exit_native", 0L);
        defaults.put("first_app_open", false);
        defaults.put("first_language", false);
        defaults.put("forth_guide_page", false);
        defaults.put("free_days", 3L);
        defaults.put("language_ad_type", 0L);
        defaults.put("new_min_rate_app_version_code", 0L);
        defaults.put("open_cache", 0L);
        defaults.put("scan_int", false);
        defaults.put("splash_inter", false);
        defaults.put("sub_text", 0L);
        defaults.put("subs_sort", false);
        defaults.put("subscribe_button_text", 0L);
        defaults.put("subscribe_version", 0L);
        defaults.put("wakelock_seconds", 0L);
    }
}
