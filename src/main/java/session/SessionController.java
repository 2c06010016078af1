/*
 * Controller for one session of RadioPlayerService. It counts as connected once its
 * ControllerHolder has available commands. sendCustom forwards a command and its arguments to the
 * service's onCustomCommand and returns an already settled future. checkState rejects calls from
 * threads other than the given looper's.
 */
package session;

import android.os.Bundle;
import android.os.Looper;
import bitmaps.CachingBitmapLoader;
import com.cheebeez.radio_player.RadioPlayerService;
import futures.ResultFuture;
import futures.SettableResultFuture;

public final class SessionController {
    public final ControllerHolder controllers = new ControllerHolder();
    final SessionConfig config;
    private final RadioPlayerService service;
    private final Looper looper;

    public SessionController(RadioPlayerService service, SessionConfig config, Bundle hints, ControllerListener listener,
            Looper looper, ControllerFuture future, CachingBitmapLoader bitmapLoader) {
        this.service = service;
        this.config = config;
        this.looper = looper;
    }

    public void checkState() {
        // myLooper is null on a thread without a looper, which also fails this check.
        if (Looper.myLooper() != looper) {
            throw new IllegalStateException("Controller used off its looper's thread");
        }
    }

    public ResultFuture sendCustom(CustomCommand command, Bundle args) {
        SettableResultFuture result = new SettableResultFuture();
        if (controllers.isConnected()) {
            // The service's return value settles the future before it is returned, so callers
            // never wait.
            result.setResult(service.onCustomCommand(command, args));
        } else {
            // When not connected, the future fails with IllegalStateException instead of the call
            // throwing.
            result.setException(new IllegalStateException("Controller is not connected"));
        }
        return result;
    }
}
