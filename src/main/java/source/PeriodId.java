/*
 * Identifies a media period by its uid; instances compare by identity, so lookups compare uids
 * instead.
 */
package source;

public final class PeriodId {
    public final Object uid;

    public PeriodId(Object uid) {
        this.uid = uid;
    }
}
