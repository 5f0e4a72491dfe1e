/*
 * Holds the shared set of timer views and the single mode-0 TimerHandler, bound to the main
 * looper, that refreshes them.
 */
package app.timer;

import android.os.Looper;

import java.util.LinkedHashSet;

public abstract class TimerRegistry {

    public static final LinkedHashSet timerViews = new LinkedHashSet();
    public static final TimerHandler timerHandler;

    static {
        Looper looper = Looper.getMainLooper();
        timerHandler = new TimerHandler(looper, 0);
    }

}
