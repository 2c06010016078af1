/*
 * Future contract implemented by BaseFuture: a settled check, a blocking get, cancellation, and
 * listeners run through a given executor.
 */
package futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public interface ResultFuture {
    void addListener(Runnable listener, Executor executor);

    boolean isDone();

    Object get() throws InterruptedException, ExecutionException;

    boolean cancel(boolean mayInterruptIfRunning);
}
