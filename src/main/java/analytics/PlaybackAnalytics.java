/*
 * Records each session error reported for a PlaybackEngine, in arrival order. It also owns the
 * PeriodQueueTracker that follows the player's queued and playing periods.
 */
package analytics;

import events.SessionErrorListener;
import java.util.ArrayList;
import playback.PlaybackEngine;
import queue.PeriodQueueTracker;
import source.PeriodId;

public final class PlaybackAnalytics implements SessionErrorListener {
    public final PlaybackEngine player;
    public final PeriodQueueTracker queueTracker = new PeriodQueueTracker();
    /**
     * Raw list of Object[] triples {windowIndex, period, error}; repeated errors are all kept.
     */
    public final ArrayList errors = new ArrayList();

    public PlaybackAnalytics(PlaybackEngine player) {
        this.player = player;
    }

    @Override
    public void onSessionError(int windowIndex, PeriodId period, Exception error) {
        errors.add(new Object[] {windowIndex, period, error});
    }
}
