/*
 * Attribute map that describes an event; backend factories wrap it in a new context.
 */
package transport;

import java.util.Map;

public final class EventContext {
    public final Map attributes;

    public EventContext(Map attributes) {
        this.attributes = attributes;
    }
}
