// Stand-in for Firebase Remote Config, a small working replacement of the config server.
// Defaults are kept as set. A fetch reads the remote values from the JSON object in the file named by
// the system property "remote.config" (no remote values when it is unset); activation makes the
// fetched values the active ones. A key reads its active value, else its default, else 0 / false.
// The one instance is a firebaseconfig.RemoteConfigClient, whose fetch-then-activate chain (the one the
// splash runs) uses readRemoteValues and activate below.
package com.google.firebase.remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import firebaseconfig.RemoteConfigClient;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    protected FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfigClient();
        }
        return instance;
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, ?> values) {
        defaults.clear();
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            Object value = entry.getValue();
            defaults.put(entry.getKey(), value instanceof byte[] ? new String((byte[]) value) : String.valueOf(value));
        }
        return Tasks.forResult(null);
    }

    /** Fetches the remote values and activates them; the result is true when they were activated. */
    public Task<Boolean> fetchAndActivate() {
        try {
            return Tasks.forResult(activate(readRemoteValues()));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** The fetch: the remote values in the file named by remote.config, none when it is unset. */
    public static Map<String, String> readRemoteValues() throws Exception {
        String path = System.getProperty("remote.config");
        if (path == null) {
            return new HashMap<>();
        }
        try {
            return toMap(new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8)));
        } catch (Exception e) {
            Log.e("FirebaseRemoteConfig", "Fetch failed: " + path, e);
            throw e;
        }
    }

    public static Map<String, String> toMap(JSONObject json) {
        Map<String, String> values = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            values.put(key, String.valueOf(json.opt(key)));
        }
        return values;
    }

    /** Makes the fetched values the active ones; true when they differ from those active before. */
    public synchronized boolean activate(Map<String, String> fetched) {
        // Firebase reports whether freshly fetched values got activated. This stub instead gives
        // true only when the contents differ. For example, with remote.config unset, the first
        // fetch yields an empty map against an empty active map, so the result is false.
        boolean changed = !fetched.equals(active);
        active.clear();
        active.putAll(fetched);
        return changed;
    }

    private synchronized String value(String key) {
        String value = active.get(key);
        return value != null ? value : defaults.get(key);
    }

    public long getLong(String key) {
        String value = value(key);
        try {
            return value == null ? 0L : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * Only "true" (any case) and "1" read as true here. Firebase Remote Config also accepts "t",
     * "yes", "y" and "on".
     */
    public boolean getBoolean(String key) {
        String value = value(key);
        return value != null && (value.trim().equalsIgnoreCase("true") || value.trim().equals("1"));
    }
}
