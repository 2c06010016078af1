/*
 * Guard that stores events with their contexts as pairs, in arrival order; runGuarded runs a job
 * under this store's lock.
 */
package storage;

import android.util.Pair;
import java.util.ArrayList;
import jobs.GuardedJob;
import sync.Guard;
import transport.EventContext;
import transport.TransportEvent;

public final class EventStore implements Guard {
    public final ArrayList persisted = new ArrayList();

    public synchronized void runGuarded(GuardedJob job) {
        job.run();
    }

    public void persist(TransportEvent event, EventContext context) {
        // The add is unsynchronized here; calls made through runGuarded hold the store's lock.
        persisted.add(Pair.create(event, context));
    }
}
