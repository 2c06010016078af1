/*
 * Cleanup task for a settled controller future. FutureUtils.getDone throws when the future failed
 * or was cancelled, and the session key's entry is then removed from the holder's controllerMap. A
 * successful future leaves the entry in place.
 */
package app.dispatch;

import concurrent.FutureUtils;
import session.ControllerFuture;
import session.ControllerKey;
import session.ControllerListener;
import session.ServiceHolder;

/** Drops a session's controller entry when its future fails or is cancelled. */
public final class CompoundTaskRunnable implements Runnable {
    private final ServiceHolder holder;
    private final ControllerFuture future;
    private final ControllerKey key;

    public CompoundTaskRunnable(ServiceHolder holder, ControllerFuture future, ControllerListener listener,
            ControllerKey key, int kind) {
        this.holder = holder;
        this.future = future;
        this.key = key;
    }

    @Override
    public void run() {
        try {
            // Catching Exception also covers CancellationException and the IllegalStateException
            // for a future that is not yet done, so both of those drop the entry too.
            FutureUtils.getDone(future);
        } catch (Exception e) {
            holder.controllerMap.remove(key);
        }
    }
}
