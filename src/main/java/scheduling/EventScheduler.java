/*
 * Maps backend names to Backend entries and holds the Guard that stores events; its logger reports
 * unregistered or failing backends.
 */
package scheduling;

import backends.Backend;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;
import sync.Guard;

public final class EventScheduler {
    public static final Logger logger = Logger.getLogger(EventScheduler.class.getName());
    public final Map<String, Backend> backends = new HashMap<>();
    public final Guard guard;

    public EventScheduler(Guard guard) {
        this.guard = guard;
    }
}
