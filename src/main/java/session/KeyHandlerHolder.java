/*
 * Pairs a dispatcher with a pending Runnable slot, which the tests expect to be cleared after a
 * key is handled.
 */
package session;

public final class KeyHandlerHolder {
    public final KeyEventDispatcher dispatcher;
    public Runnable pending;

    public KeyHandlerHolder(KeyEventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
