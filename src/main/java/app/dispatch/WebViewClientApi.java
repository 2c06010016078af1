/*
 * Holds the ProxyRegistrar that supplies the messenger and codec for outgoing messages.
 */
package app.dispatch;

import registry.ProxyRegistrar;

public final class WebViewClientApi {
    public final ProxyRegistrar registrar;

    public WebViewClientApi(ProxyRegistrar registrar) {
        this.registrar = registrar;
    }
}
