/*
 * Receives an error tagged with its window index and period; PlaybackAnalytics records these.
 */
package events;

import source.PeriodId;

public interface SessionErrorListener {
    void onSessionError(int windowIndex, PeriodId period, Exception error);
}
