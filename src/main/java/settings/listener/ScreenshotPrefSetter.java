/*
 * A zero-argument Kotlin function that, when invoked, stores the captured switch state under the
 * DISABLE_SREENSHOTS preference key and returns Unit.
 */
package settings.listener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import prefs.Prefs;

/**
 * Stores the "disable screenshots" setting.
 */
public final class ScreenshotPrefSetter extends Lambda implements Function0 {
    /**
     * The value to store, fixed at construction.
     */
    public final boolean enabled;

    public ScreenshotPrefSetter(boolean enabled) {
        super(0);
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Prefs.putBoolean("DISABLE_SREENSHOTS", this.enabled);
        return unit;
    }
}
