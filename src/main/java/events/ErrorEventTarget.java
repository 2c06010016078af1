/*
 * Pairs a window index with a period id, so an error can be reported against them.
 */
package events;

import source.PeriodId;

public final class ErrorEventTarget {
    public final int windowIndex;
    public final PeriodId periodId;

    public ErrorEventTarget(int windowIndex, PeriodId periodId) {
        this.windowIndex = windowIndex;
        this.periodId = periodId;
    }
}
