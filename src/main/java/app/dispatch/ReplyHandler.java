/*
 * Turns a decoded channel reply into a ReplyCallback result, building an Exception for a missing
 * reply or for an error list.
 */
package app.dispatch;

import java.util.List;

public final class ReplyHandler {
    private final ReplyCallback callback;

    public ReplyHandler(int kind, ReplyCallback callback) {
        this.callback = callback;
    }

    /** Null: nobody answered; a list of more than one item: [code, message, details]. */
    public void onReply(String channel, Object reply) {
        if (reply == null) {
            callback.onResult(new Exception("Unable to establish connection on channel: " + channel));
        } else if (reply instanceof List && ((List) reply).size() > 1) {
            List error = (List) reply;
            // Only the code and message reach the text, e.g. ["code", "message", "details"]
            // becomes "code: message".
            callback.onResult(new Exception(error.get(0) + ": " + error.get(1)));
        } else {
            callback.onResult(null);
        }
    }
}
