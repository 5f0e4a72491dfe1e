package ads;

import com.app.authentictor.splash.SplashActivity;
import com.google.android.gms.tasks.OnSuccessListener;

/** Remote config has been fetched and activated: the splash's config side is ready. */
public final class ConfigActivateCallback implements OnSuccessListener<Object> {
    public static final ConfigActivateCallback INSTANCE = new ConfigActivateCallback();

    @Override
    public final void onSuccess(Object activated) {
        SplashActivity splash = SplashActivity.instance;
        if (splash != null && !splash.configReady) {
            splash.configReady = true;
            splash.navigateNext();
        }
    }
}
