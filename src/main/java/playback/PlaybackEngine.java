/*
 * Minimal player state: the current timeline of period uids, the index of the playing period, and
 * a PlaybackAnalytics built around this engine.
 */
package playback;

import analytics.PlaybackAnalytics;
import collect.FixedList;
import events.SessionErrorListener;

public class PlaybackEngine {
    /** The uids of the current timeline's periods. */
    public FixedList timeline;
    /** The index of the period being played. */
    public int periodIndex;
    public final SessionErrorListener analytics = new PlaybackAnalytics(this);

    public FixedList currentTimeline() {
        return timeline;
    }
}
