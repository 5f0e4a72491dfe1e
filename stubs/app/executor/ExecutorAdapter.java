// Stand-in for Firebase datatransport's SafeLoggingExecutor (unserved): runs each job at once.
package app.executor;

import app.work.WorkExecutor;

public final class ExecutorAdapter implements WorkExecutor {
    public void execute(Runnable job) {
        // Runs the job on the calling thread; the library class hands it to a wrapped executor.
        job.run();
    }
}
