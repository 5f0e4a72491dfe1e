// Stand-in for an unserved SDK internal that SplashActivity builds in its own lines: Firebase
// Remote Config's snapshot of a set of config values (here, the defaults). Only the members the splash
// uses; it holds the values as one JSON object, and the config values and fetch time also apart.
package remoteconfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

public final class RemoteConfigSnapshot {
    /** The fetch time given to defaults, which were never fetched. */
    public static final Date defaultFetchTime = new Date(0L);

    public final JSONObject json = new JSONObject();
    public final JSONObject configs;
    public final Date fetchTime;

    public RemoteConfigSnapshot(JSONObject configs, Date fetchTime, JSONArray experiments, JSONObject personalization, long version) throws JSONException {
        this.configs = configs;
        this.fetchTime = fetchTime;
        json.put("configs", configs);
        json.put("fetch_time", fetchTime.getTime());
        json.put("experiments", experiments);
        json.put("personalization", personalization);
        json.put("version", version);
    }
}
