/*
 * Maps a future's value to a new value; the tests expect a thrown exception to fail the result.
 */
package futures;

public interface FutureTransform {
    Object apply(Object value);
}
