/*
 * Tracks a player's queued periods and its playing, reading and current period ids, and which of
 * those belong to a given timeline. findCurrentPeriod matches the player's current uid against the
 * queue. updateTimelines rebuilds the period-to-timeline map from every tracked id.
 */
package queue;

import collect.FixedList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import playback.PlaybackEngine;
import playback.TimelinePeriod;
import source.PeriodId;

public final class PeriodQueueTracker {
    public FixedList periodQueue;
    public PeriodId playingPeriod;
    public PeriodId readingPeriod;
    public PeriodId currentPeriod;
    public TimelinePeriod period = new TimelinePeriod();
    public HashMap timelines = new HashMap();

    /** The queued period (else the playing one) whose uid is that of the player's period, or null. */
    public static PeriodId findCurrentPeriod(PlaybackEngine player, FixedList queue, PeriodId playingPeriod,
            TimelinePeriod period) {
        FixedList timeline = player.currentTimeline();
        // For example, timeline [a, b] with periodIndex 1 gives uid b, written into the shared
        // scratch period; an empty timeline leaves it null.
        period.uid = timeline.isEmpty() ? null : timeline.get(player.periodIndex);
        // With an empty queue only playingPeriod is tried; null entries are skipped.
        for (Object queued : queue.isEmpty() ? Collections.singletonList(playingPeriod) : queue) {
            if (queued != null && ((PeriodId) queued).uid.equals(period.uid)) {
                return (PeriodId) queued;
            }
        }
        return null;
    }

    public void updateTimelines(FixedList timeline) {
        ArrayList periods = new ArrayList(periodQueue);
        // Null slots are added here and skipped below; a period that is both queued and in a slot
        // is simply put again with the same timeline.
        Collections.addAll(periods, playingPeriod, readingPeriod, currentPeriod);
        timelines = new HashMap();
        for (Object period : periods) {
            if (period != null && timeline.contains(((PeriodId) period).uid)) {
                timelines.put(period, timeline);
            }
        }
    }
}
