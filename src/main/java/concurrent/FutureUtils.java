/*
 * Reads the outcome of a future that must already be settled, without blocking.
 */
package concurrent;

import futures.ResultFuture;
import java.util.concurrent.ExecutionException;

public final class FutureUtils {
    public static Object getDone(ResultFuture future) throws ExecutionException {
        // Checked first so that get() below never waits; a pending future throws
        // IllegalStateException.
        if (!future.isDone()) {
            throw new IllegalStateException("Future was expected to be done: " + future);
        }
        try {
            return future.get();
        } catch (InterruptedException e) {
            // Restores the interrupt flag before wrapping the exception, so callers can still see
            // it.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }
}
