/*
 * Binds a callback object to the RadioPlayerService it belongs to.
 */
package radio;

import com.cheebeez.radio_player.RadioPlayerService;

public final class ServiceCallback {
    public final RadioPlayerService service;

    public ServiceCallback(RadioPlayerService service, int kind) {
        this.service = service;
    }
}
