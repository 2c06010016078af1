/*
 * Stored as a BaseFuture's state to mark cancellation; get() turns it into CancellationException.
 */
package futures;

public final class CancelledMarker {
}
