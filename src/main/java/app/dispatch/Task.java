/*
 * Base for scheduler work items: a Runnable with a mutable submission time and task context.
 */
package app.dispatch;

import app.intent.IntentLauncher;

public abstract class Task implements Runnable {
    public long submissionTime;
    public IntentLauncher taskContext;

    public Task(long submissionTime, IntentLauncher taskContext) {
        this.submissionTime = submissionTime;
        this.taskContext = taskContext;
    }
}
