/*
 * Callback for a named command that ignores success and logs a failure as a warning, with the tag
 * and the cause.
 */
package callbacks;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class TaggedCallback {
    private static final Logger logger = Logger.getLogger(TaggedCallback.class.getName());
    private final String tag;

    public TaggedCallback(int kind, String tag, boolean flag) {
        this.tag = tag;
    }

    public void onSuccess(Object value) {
    }

    public void onFailure(Throwable failure) {
        logger.log(Level.WARNING, "Command " + tag + " failed", failure);
    }
}
