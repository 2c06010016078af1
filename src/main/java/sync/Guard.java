/*
 * Marker type for the scheduler's guard; GuardedJob expects an EventStore behind it.
 */
package sync;

public interface Guard {
}
