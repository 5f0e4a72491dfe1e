// Stand-in for outside code that the splash calls once at start (hm.security.SecurityHelper); it does nothing.
package hm.security;

import android.app.Activity;

public final class SecurityHelper {
    public static void init(Activity activity) {
    }
}
