package timer;

/**
 * A view that joins the shared timer while its lifecycle is started (OTPTimerView): what
 * TimerRegistry holds and TimerHandler ticks.
 */
public interface TimerListener {
}
