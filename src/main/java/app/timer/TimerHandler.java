/*
 * Animates the countdown of OTP timer views on the looper it is given. In mode 0 each message
 * updates every registered view's progress arc and remaining seconds, and fires the view's tick
 * listener when a new period begins. It then reposts message 10001 after 16 ms for as long as any
 * view stays registered.
 */
package app.timer;

import kotlin.jvm.functions.Function0;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.app.authentictor.view.OTPTimerView;

import java.util.Iterator;

import android.os.Handler.Callback;

import app.util.Checks;

public class TimerHandler extends Handler {

    /**
     * Mode 0 runs the refresh loop, and any other mode, including the 1 set by the Callback
     * constructor, uses standard Handler dispatch.
     */
    public final int mode;

    public TimerHandler(Looper looper, int mode) {
        super(looper);
        this.mode = mode;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (mode) {
            case 0:
                Checks.checkParameterNotNull(msg, "msg");
                // Refresh every registered timer view about once per frame
                Iterator it = TimerRegistry.timerViews.iterator();
                while (it.hasNext()) {
                    OTPTimerView view = (OTPTimerView) it.next();
                    long periodMillis = view.period * 1000L;
                    // For a 30-second period periodMillis is 30000. When now mod 30000 is 7500,
                    // progress is 22500 × 360 / 30000 = 270 degrees and secondsLeft is 22.
                    view.progress = (periodMillis - System.currentTimeMillis() % periodMillis) * 360.0F / periodMillis;
                    long secondsLeft = (periodMillis - System.currentTimeMillis() % periodMillis) / 1000L;
                    // The countdown jumped up, so a new period has started
                    if (secondsLeft > view.remainingSeconds) {
                        Function0 listener = view.tickListener;
                        if (listener != null) {
                            listener.invoke();
                        }
                    }
                    // Storing secondsLeft lets the next pass detect the jump from 0 back to 29
                    // that marks a new period.
                    view.remainingSeconds = secondsLeft;
                    view.invalidate();
                }
                if (!TimerRegistry.timerViews.isEmpty()) {
                    // Rescheduling stops once the set is empty, so the loop needs a new message to
                    // start again.
                    sendEmptyMessageDelayed(10001, 16L);
                    return;
                }
                return;
            default:
                super.handleMessage(msg);
                return;
        }
    }

    public TimerHandler(Looper looper, Callback callback) {
        super(looper, callback);
        this.mode = 1;
    }
}
