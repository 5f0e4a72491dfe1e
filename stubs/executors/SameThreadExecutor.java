// Stand-in for the same-thread executor that Firebase's SDK internals use (unserved) under the name the
// splash's inlined Remote Config chain uses: it runs each step at once on the calling thread.
package executors;

import java.util.concurrent.Executor;

public enum SameThreadExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
