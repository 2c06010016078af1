/*
 * Public setter that delegates to complete, so only the first outcome counts.
 */
package futures;

public class SettableResultFuture extends BaseFuture {
    public boolean setResult(Object value) {
        return complete(value);
    }
}
