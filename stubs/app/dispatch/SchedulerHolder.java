// Stand-in for a kotlinx.coroutines scheduler internal that the dead library code in app/dispatch
// uses (there its task context is app.intent.IntentLauncher); not used by the app. Only the members
// it uses.
package app.dispatch;

/** The shared default scheduler. */
public final class SchedulerHolder {
    public static final SchedulerDispatcher instance = new SchedulerDispatcher(
            Math.max(2, Runtime.getRuntime().availableProcessors()), Dispatchers.maxPoolSize,
            60_000_000_000L, "DefaultDispatcher") {
    };
}
