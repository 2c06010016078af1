/*
 * Marker type for entries of EventScheduler's backend map; BackendFactory extends it.
 */
package backends;

public interface Backend {
}
