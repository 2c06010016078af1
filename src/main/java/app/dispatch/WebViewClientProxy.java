/*
 * Links a proxy to its WebViewClientApi and, through it, to the registrar.
 */
package app.dispatch;

public final class WebViewClientProxy {
    public final WebViewClientApi api;

    public WebViewClientProxy(WebViewClientApi api) {
        this.api = api;
    }
}
