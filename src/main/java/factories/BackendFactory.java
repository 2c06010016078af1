/*
 * Backend that rewrites an EventContext before the event is persisted; it may throw.
 */
package factories;

import backends.Backend;
import transport.EventContext;

public interface BackendFactory extends Backend {
    EventContext decorate(EventContext context);
}
