/*
 * Listener tied to a holder, a service and a session key; the tests expect a new one for each
 * connection.
 */
package session;

import com.cheebeez.radio_player.RadioPlayerService;

public final class ControllerListener {
    public ControllerListener(ServiceHolder holder, RadioPlayerService service, ControllerKey key) {
    }
}
