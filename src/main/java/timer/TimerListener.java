package timer;

import app.timer.TimerTarget;

/**
 * A view that joins the shared timer while its lifecycle is started (OTPTimerView).
 */
public interface TimerListener extends TimerTarget {
}
