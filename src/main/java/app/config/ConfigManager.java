/*
 * Reads remote-config values by key through one static client. The value returned is the activated
 * remote value, or the key's default from RemoteConfigDefaults once SplashActivity has set those
 * defaults.
 */
package app.config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import firebaseconfig.RemoteConfigClient;

/**
 * The app's remote config: typed reads of the keys, on the remote-config instance. SplashActivity
 * sets RemoteConfigDefaults.defaults on remoteConfig and fetches and activates the remote values.
 */
public final class ConfigManager {
    /**
     * The client is fetched once, when the class is first loaded, and every read shares it.
     */
    public static final RemoteConfigClient remoteConfig = (RemoteConfigClient) FirebaseRemoteConfig.getInstance();

    public static long getLong(String key) {
        return remoteConfig.getLong(key);
    }

    public static boolean getBoolean(String key) {
        return remoteConfig.getBoolean(key);
    }

    /** getBoolean under the name the scan and app-open ad callers use. */
    public static boolean isEnabled(String key) {
        return getBoolean(key);
    }
}
