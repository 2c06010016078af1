/*
 * An event that names its backend; the name is the key into EventScheduler's map.
 */
package transport;

public final class TransportEvent {
    public final String backendName;

    public TransportEvent(String backendName) {
        this.backendName = backendName;
    }
}
