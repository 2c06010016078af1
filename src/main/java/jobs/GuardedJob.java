/*
 * Unit of work that stores one event with its context. run casts the scheduler's guard to
 * EventStore and calls persist, so any other Guard type throws ClassCastException.
 */
package jobs;

import scheduling.EventScheduler;
import storage.EventStore;
import transport.EventContext;
import transport.TransportEvent;

public final class GuardedJob {
    private final EventScheduler scheduler;
    private final TransportEvent event;
    private final EventContext context;

    public GuardedJob(EventScheduler scheduler, TransportEvent event, EventContext context, int kind) {
        this.scheduler = scheduler;
        this.event = event;
        this.context = context;
    }

    public void run() {
        ((EventStore) scheduler.guard).persist(event, context);
    }
}
