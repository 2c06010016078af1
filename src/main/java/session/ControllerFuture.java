/*
 * Settable future that ControllerInitTask completes with a SessionController.
 */
package session;

import android.os.Looper;
import futures.SettableResultFuture;

public final class ControllerFuture extends SettableResultFuture {
    public ControllerFuture(Looper looper) {
    }
}
