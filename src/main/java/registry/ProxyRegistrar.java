/*
 * Holds a Messenger and one ProxyCodec for it; sharing that codec keeps an object's id the same
 * across every message encoded through it.
 */
package registry;

import messaging.Messenger;
import messaging.ProxyCodec;

public final class ProxyRegistrar {
    public final Messenger binaryMessenger;
    private final ProxyCodec codec = new ProxyCodec();

    public ProxyRegistrar(Messenger binaryMessenger) {
        this.binaryMessenger = binaryMessenger;
    }

    public ProxyCodec getCodec() {
        return codec;
    }
}
