package app.timer;

/**
 * A view on the shared timer: what TimerRegistry holds and TimerHandler ticks every second.
 */
public interface TimerTarget {
}
