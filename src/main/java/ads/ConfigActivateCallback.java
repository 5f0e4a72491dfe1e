/*
 * Marks the splash screen's config side as ready and lets the splash move on. The splash is
 * reached through its static instance, so this singleton needs no reference of its own.
 */
package ads;

import com.app.authentictor.splash.SplashActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/** Remote config has been fetched and activated: the splash's config side is ready. */
public final class ConfigActivateCallback extends Lambda implements Function1 {
    public static final ConfigActivateCallback INSTANCE = new ConfigActivateCallback();

    public ConfigActivateCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object activated) {
        SplashActivity splash = SplashActivity.instance;
        // A null instance means there is no splash to advance. The configReady flag makes
        // navigateNext run at most once per splash, even if activation reports more than once.
        if (splash != null && !splash.configReady) {
            splash.configReady = true;
            splash.navigateNext();
        }
        return Unit.INSTANCE;
    }
}
