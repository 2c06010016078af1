/*
 * Identifies a session by its KeyEventDispatcher; equality is by identity, so two keys for the
 * same session are different map keys.
 */
package session;

/** A session of the service. */
public final class ControllerKey {
    public final KeyEventDispatcher owner;

    public ControllerKey(KeyEventDispatcher owner) {
        this.owner = owner;
    }
}
