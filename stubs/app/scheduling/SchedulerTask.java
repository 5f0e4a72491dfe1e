// Stand-in for Firebase datatransport's scheduling job (unserved): the event handed to the work executor.
package app.scheduling;

import app.transport.EventData;
import app.transport.TransportTarget;

public final class SchedulerTask implements Runnable {
    public final TransportScheduler scheduler;
    public final TransportTarget target;
    public final EventData event;

    public SchedulerTask(TransportScheduler scheduler, TransportTarget target, EventData event, int kind) {
        this.scheduler = scheduler;
        this.target = target;
        this.event = event;
    }

    @Override
    public void run() {
        // Only logs; the library job persists the event for upload.
        TransportScheduler.logger.info("event for " + target.backendName);
    }
}
