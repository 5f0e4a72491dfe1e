/*
 * Bounded ring of 128 slots for scheduler tasks, with atomically updated producer and consumer
 * indices and a count of blocking tasks, those whose context variant is 1. add appends at the
 * producer index and hands the task back when the ring is full. poll claims the consumer index by
 * compare-and-set and then takes that slot. trySteal empties a slot without moving the consumer
 * index, which is why poll skips null slots.
 */
package app.dispatch;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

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
        boolean blocking = true;
        // At most 127 tasks are held: with producerIndex 130 and consumerIndex 3 the ring is full,
        // and the caller gets its task back.
        if (producerIndexUpdater.get(this) - consumerIndexUpdater.get(this) == 127) {
            return task;
        }
        if (task.taskContext.variant != 1) {
            blocking = false;
        }
        if (blocking) {
            blockingTasksInBufferUpdater.incrementAndGet(this);
        }
        // producerIndex is read and advanced without compare-and-set, so add must not run on two
        // threads at once; index 130 maps to slot 2.
        int slot = producerIndexUpdater.get(this) & 127;
        // A consumer may have claimed this index but not yet cleared the slot, so wait until it
        // does.
        while (this.buffer.get(slot) != null) {
            Thread.yield();
        }
        this.buffer.lazySet(slot, task);
        // The index is published only after the slot is written, so poll never claims an index
        // whose task is not yet stored.
        producerIndexUpdater.incrementAndGet(this);
        return null;
    }

    public final Task poll() {
        boolean blocking;
        int slot;
        int index;
        Task task;
        do {
            do {
                index = consumerIndexUpdater.get(this);
                if (index - producerIndexUpdater.get(this) == 0) {
                    return null;
                }
                slot = index & 127;
            } while (!consumerIndexUpdater.compareAndSet(this, index, index + 1));
            // A null here means trySteal already took this task, so claim the next index.
            task = (Task) this.buffer.getAndSet(slot, null);
        } while (task == null);
        if (task.taskContext.variant == 1) {
            blocking = true;
        } else {
            blocking = false;
        }
        if (blocking) {
            blockingTasksInBufferUpdater.decrementAndGet(this);
        }
        return task;
    }

    /**
     * Takes the task at index i only if its blocking flag equals blocking. Returns null for an empty
     * slot, a mismatch or a lost race. consumerIndex is left as is, and poll later skips the
     * nulled slot.
     */
    public final Task trySteal(int i, boolean blocking) {
        int i2 = i & 127;
        AtomicReferenceArray buffer = this.buffer;
        Task task = (Task) buffer.get(i2);
        if (task == null) {
            return null;
        }
        boolean taskBlocking = task.taskContext.variant == 1;
        if (taskBlocking != blocking) {
            return null;
        }
        boolean stolen = false;
        do {
            if (buffer.compareAndSet(i2, task, null)) {
                stolen = true;
                break;
            }
        } while (buffer.get(i2) == task);
        if (!stolen) {
            return null;
        }
        if (blocking) {
            blockingTasksInBufferUpdater.decrementAndGet(this);
        }
        return task;
    }
}
