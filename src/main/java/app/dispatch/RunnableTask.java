/*
 * Wraps a plain Runnable as a scheduler Task carrying its submission time and context; toString
 * renders Task[SimpleName@hexAddress, submissionTime, taskContext].
 */
package app.dispatch;

import app.intent.IntentLauncher;

import kotlinx.coroutines.DebugStringsKt;

public final class RunnableTask extends Task {
    public final Runnable runnable;

    public RunnableTask(Runnable runnable, long submissionTime, IntentLauncher taskContext) {
        super(submissionTime, taskContext);
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        try {
            this.runnable.run();
        } finally {
            // Runs after the runnable even when it throws, and it dereferences taskContext, so a
            // null context raises NullPointerException here.
            this.taskContext.getClass();
        }
    }

    public final String toString() {
        Runnable runnable = this.runnable;
        StringBuilder sb = new StringBuilder("Task[");
        sb.append(runnable.getClass().getSimpleName() + '@' + DebugStringsKt.getHexAddress(runnable) + ", " + this.submissionTime + ", " + this.taskContext + ']');
        return sb.toString();
    }
}
