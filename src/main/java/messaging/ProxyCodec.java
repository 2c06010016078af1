/*
 * Serializes a flat message list with Java object streams, and deserializes replies back into
 * objects. Nulls, Strings and Numbers go over as they are; every other element is replaced by a
 * long id. The ids are kept for the codec's lifetime, so the same instance always maps to the same
 * id. encode is synchronized because it changes the shared identity map; decode keeps no state.
 */
package messaging;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

/** An instance goes over as the number it is given when first met. */
public final class ProxyCodec {
    /**
     * Keys compare by identity, so equal but distinct objects get different ids.
     */
    private final IdentityHashMap ids = new IdentityHashMap();

    public synchronized ByteBuffer encode(List message) {
        ArrayList items = new ArrayList();
        for (Object item : message) {
            if (item != null && !(item instanceof String || item instanceof Number)) {
                // ids.size() before insertion is the next free id, so ids run 0, 1, 2 in
                // first-seen order; putIfAbsent keeps a known object's id.
                ids.putIfAbsent(item, (long) ids.size());
                item = ids.get(item);
            }
            items.add(item);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(items);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return ByteBuffer.wrap(bytes.toByteArray());
    }

    public Object decode(ByteBuffer message) {
        if (message == null) {
            // Null means nobody answered; it passes through for ReplyHandler to report.
            return null;
        }
        // Copying the remaining bytes moves the buffer's position to its limit.
        byte[] bytes = new byte[message.remaining()];
        message.get(bytes);
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // Unreadable data or an unknown class surfaces as IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }
}
