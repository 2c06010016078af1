/*
 * Asynchronous transport of encoded messages by channel name; MessageChannel passes the replies on
 * to a ReplyHandler.
 */
package messaging;

import java.nio.ByteBuffer;
import java.util.function.Consumer;

public interface Messenger {
    /** Sends a message on the channel; the reply is null when nobody answers. */
    void send(String channel, ByteBuffer message, Consumer<ByteBuffer> reply);
}
