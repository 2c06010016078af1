/*
 * Mutable holder for one period uid, reused by findCurrentPeriod as scratch space.
 */
package playback;

public final class TimelinePeriod {
    public Object uid;
}
