// Stand-in for outside code that the splash calls once at start (hm.mod.update.up); it does nothing.
package hm.mod.update;

import android.app.Activity;

public final class up {
    public static void process(Activity activity) {
    }
}
