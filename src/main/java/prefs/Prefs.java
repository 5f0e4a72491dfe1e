/*
 * A static facade over one SharedPreferences file that every setting passes through. preferences
 * and editor stay null until they are assigned from outside, and every accessor checks for that.
 * Writes use apply, which updates memory at once and saves to disk in the background.
 */
package prefs;

import android.content.SharedPreferences;

import java.util.LinkedHashMap;

/**
 * The app's settings on the SharedPreferences file "FILE_NAME_AUTH_SHARE", which SplashActivity opens
 * into preferences and editor. Ints and longs are cached as they are read and written. Before the
 * file is open, reads give the defaults and writes reach only the caches.
 */
public final class Prefs {
    public static final String PIN_KEY = "SP_KEY_PIN_CODE";

    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;
    public static final LinkedHashMap<String, Integer> intCache = new LinkedHashMap<>();
    public static final LinkedHashMap<String, Long> longCache = new LinkedHashMap<>();

    /** False when unset, except SP_KEY_NEW_USER, which nothing sets to true: a user is new until cleared. */
    public static boolean getBoolean(String key) {
        boolean defaultValue = key.equals("SP_KEY_NEW_USER");
        return preferences != null ? preferences.getBoolean(key, defaultValue) : defaultValue;
    }

    /**
     * Booleans, the PIN and the first-request flags have no cache, so these calls change nothing
     * while editor is null.
     */
    public static void putBoolean(String key, boolean value) {
        if (editor != null) {
            editor.putBoolean(key, value).apply();
        }
    }

    public static void putLong(String key, long value) {
        // The cache is written first, so it keeps the value even while editor is null.
        longCache.put(key, value);
        if (editor != null) {
            editor.putLong(key, value).apply();
        }
    }

    /** The PIN that locks the app, "" when none is set. */
    public static String getPin() {
        return preferences != null ? preferences.getString(PIN_KEY, "") : "";
    }

    public static void setPin(String pin) {
        if (editor != null) {
            editor.putString(PIN_KEY, pin).apply();
        }
    }

    /** True until setFirstRequest clears it: whether the permission has not been asked for yet. */
    public static boolean isFirstRequest(String permission) {
        // The permission's own name is the key, so each permission keeps its own flag.
        return preferences == null || preferences.getBoolean(permission, true);
    }

    public static void setFirstRequest(String permission, boolean first) {
        if (editor != null) {
            editor.putBoolean(permission, first).apply();
        }
    }
}
