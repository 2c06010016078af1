/*
 * Reports a settled future to a TaggedCallback. The value goes to onSuccess; a failure's cause, a
 * cancellation, an unsettled-future error or an exception from onSuccess itself goes to onFailure.
 */
package futures;

import callbacks.TaggedCallback;
import concurrent.FutureUtils;
import java.util.concurrent.ExecutionException;

public final class CallbackListener implements Runnable {
    private final ResultFuture future;
    private final TaggedCallback callback;

    public CallbackListener(int kind, ResultFuture future, TaggedCallback callback) {
        this.future = future;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            callback.onSuccess(FutureUtils.getDone(future));
        } catch (ExecutionException e) {
            // Unwraps the ExecutionException so the callback sees the original throwable.
            callback.onFailure(e.getCause());
        } catch (RuntimeException e) {
            callback.onFailure(e);
        }
    }
}
