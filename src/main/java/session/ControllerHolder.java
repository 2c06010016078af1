/*
 * A controller's connection state: it is connected once its available commands are set, even to an
 * empty set.
 */
package session;

public final class ControllerHolder {
    CommandSet available;

    public boolean isConnected() {
        return available != null;
    }

    public CommandSet getAvailableCommands() {
        return available;
    }
}
