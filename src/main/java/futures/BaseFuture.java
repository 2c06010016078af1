/*
 * One-shot future. complete, setException and cancel all go through settle, which stores the first
 * outcome under the object's lock, wakes callers blocked in get() and runs the queued listeners.
 * Later settle attempts return false and change nothing. A listener added after settling runs at
 * once, through its own executor.
 */
package futures;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public class BaseFuture implements ResultFuture {
    /**
     * Sentinel for a null result, since a null state means pending; get() maps it back to null.
     */
    private static final Object NULL = new Object();

    /** Null while pending, then the value, a CancelledMarker or the ExecutionException of a failure. */
    public volatile Object state;
    private final ArrayList listeners = new ArrayList();

    public boolean complete(Object value) {
        return settle(value == null ? NULL : value);
    }

    public boolean setException(Throwable failure) {
        return settle(new ExecutionException(failure));
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return settle(new CancelledMarker());
    }

    private boolean settle(Object outcome) {
        ArrayList ready;
        synchronized (this) {
            if (state != null) {
                return false;
            }
            state = outcome;
            notifyAll();
            // Copying and then clearing hands each listener to exactly one run, and running them
            // after the lock is released keeps listener code from holding it.
            ready = new ArrayList(listeners);
            listeners.clear();
        }
        for (Object listener : ready) {
            ((Runnable) listener).run();
        }
        return true;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        Runnable task = () -> executor.execute(listener);
        synchronized (this) {
            if (state == null) {
                listeners.add(task);
                return;
            }
        }
        // Already settled: the listener is handed to its executor right away, outside the lock.
        task.run();
    }

    @Override
    public boolean isDone() {
        return state != null;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (state == null) {
            wait();
        }
        if (state instanceof CancelledMarker) {
            throw new CancellationException();
        }
        if (state instanceof ExecutionException) {
            throw (ExecutionException) state;
        }
        return state == NULL ? null : state;
    }
}
