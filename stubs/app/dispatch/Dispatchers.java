// Stand-in for a kotlinx.coroutines scheduler internal that the dead library code in app/dispatch
// uses (there its task context is app.intent.IntentLauncher); not used by the app. Only the members
// it uses.
package app.dispatch;

import app.intent.IntentLauncher;

/** The task contexts (variant 1 marks blocking work) and the largest worker count. */
public final class Dispatchers {
    public static final IntentLauncher BlockingContext = new IntentLauncher(1);

    public static final IntentLauncher NonBlockingContext = new IntentLauncher(0);

    public static final int maxPoolSize = 2097150;
}
