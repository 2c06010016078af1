package futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/** A future whose listeners run once it is done, at once if it already is. */
public interface ResultFuture {
    void addListener(Runnable listener, Executor executor);

    boolean isDone();

    Object get() throws InterruptedException, ExecutionException;

    boolean cancel(boolean mayInterruptIfRunning);
}
