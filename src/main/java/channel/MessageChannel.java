/*
 * Sends a message list on one named channel through the Messenger, encoding it with ProxyCodec,
 * and passes the decoded reply to a ReplyHandler.
 */
package channel;

import app.dispatch.ReplyHandler;
import java.util.List;
import messaging.Messenger;
import messaging.ProxyCodec;

public final class MessageChannel {
    private final Messenger messenger;
    private final String name;
    private final ProxyCodec codec;

    public MessageChannel(Messenger messenger, String name, ProxyCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(List message, ReplyHandler handler) {
        // The channel name goes along to onReply so that a null reply (nobody answered) can be
        // reported against it.
        messenger.send(name, codec.encode(message), reply -> handler.onReply(name, codec.decode(reply)));
    }
}
