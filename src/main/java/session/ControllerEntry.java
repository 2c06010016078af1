/*
 * Map entry holding the future that yields a session's controller.
 */
package session;

public final class ControllerEntry {
    public final ControllerFuture future;

    public ControllerEntry(ControllerFuture future) {
        this.future = future;
    }
}
