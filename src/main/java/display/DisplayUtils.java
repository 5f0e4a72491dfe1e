/*
 * Converts dp to pixels with the system density: 16 dp at 2.0 gives 32.
 */
package display;

import android.content.res.Resources;

public final class DisplayUtils {
    /** dp to pixels on this screen. */
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
