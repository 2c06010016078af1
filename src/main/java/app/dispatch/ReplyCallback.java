/*
 * Final sink for channel replies: logs a failure's message as a warning and does nothing on
 * success.
 */
package app.dispatch;

import java.util.logging.Logger;

public final class ReplyCallback {
    private static final Logger logger = Logger.getLogger(ReplyCallback.class.getName());

    public ReplyCallback(int kind) {
    }

    public void onResult(Exception failure) {
        if (failure != null) {
            logger.warning(failure.getMessage());
        }
    }
}
