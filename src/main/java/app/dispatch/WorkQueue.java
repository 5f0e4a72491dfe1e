package app.dispatch;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Ring of 128 slots. The indices grow without wrapping and are masked with & 127.
 * blockingTasksInBuffer counts the queued tasks whose variant is 1.
 */
public final class WorkQueue {
    public static final AtomicReferenceFieldUpdater lastScheduledTaskUpdater = AtomicReferenceFieldUpdater.newUpdater(WorkQueue.class, Object.class, "lastScheduledTask");
    public static final AtomicIntegerFieldUpdater producerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "producerIndex");
    public static final AtomicIntegerFieldUpdater consumerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "consumerIndex");
    public static final AtomicIntegerFieldUpdater blockingTasksInBufferUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "blockingTasksInBuffer");
    private volatile Object lastScheduledTask = null;
    public final AtomicReferenceArray buffer = new AtomicReferenceArray(128);
    private volatile int producerIndex = 0;
    private volatile int consumerIndex = 0;
    private volatile int blockingTasksInBuffer = 0;

    public final Task add(Task task) {
        boolean z = true;
        // The queue counts as full at 127 tasks, leaving one slot spare. A non-null return means
        // the task was not added; null means it was accepted.
        if (producerIndexUpdater.get(this) - consumerIndexUpdater.get(this) == 127) {
            return task;
        }
        if (task.taskContext.variant != 1) {
            z = false;
        }
        if (z) {
            // The count rises before the task is visible, so it never trails the buffer contents.
            blockingTasksInBufferUpdater.incrementAndGet(this);
        }
        int i = producerIndexUpdater.get(this) & 127;
        // poll advances consumerIndex before it clears the slot, so a producer may briefly find
        // its slot still occupied.
        while (this.buffer.get(i) != null) {
            Thread.yield();
        }
        // The slot is written before producerIndex moves, so consumers that see the new index find
        // the task.
        this.buffer.lazySet(i, task);
        producerIndexUpdater.incrementAndGet(this);
        return null;
    }

    /**
     * Returns null when empty. The CAS claims one index per caller.
     */
    public final Task poll() {
        boolean z;
        int i;
        int i2;
        Task task;
        do {
            do {
                AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = consumerIndexUpdater;
                i2 = atomicIntegerFieldUpdater.get(this);
                if (i2 - producerIndexUpdater.get(this) == 0) {
                    return null;
                }
                i = i2 & 127;
            } while (!consumerIndexUpdater.compareAndSet(this, i2, i2 + 1));
            task = (Task) this.buffer.getAndSet(i, null);
        } while (task == null);
        if (task.taskContext.variant == 1) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            blockingTasksInBufferUpdater.decrementAndGet(this);
        }
        return task;
    }

    /**
     * Takes the task at index i only if its blocking flag equals z. Returns null for an empty
     * slot, a mismatch or a lost race. consumerIndex is left as is, and poll later skips the
     * nulled slot.
     */
    public final Task trySteal(int i, boolean z) {
        int i2 = i & 127;
        AtomicReferenceArray atomicReferenceArray = this.buffer;
        Task task = (Task) atomicReferenceArray.get(i2);
        if (task == null) {
            return null;
        }
        boolean z2 = task.taskContext.variant == 1;
        if (z2 != z) {
            return null;
        }
        boolean z3 = false;
        do {
            // Retries only while the slot still holds the same task; once it changes, another
            // thread owns it.
            if (atomicReferenceArray.compareAndSet(i2, task, null)) {
                z3 = true;
                break;
            }
        } while (atomicReferenceArray.get(i2) == task);
        if (!z3) {
            return null;
        }
        if (z) {
            blockingTasksInBufferUpdater.decrementAndGet(this);
        }
        return task;
    }
}
