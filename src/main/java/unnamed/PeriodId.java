package unnamed;

/**
 * Names a media period: the uid of its period and its window sequence number.
 */
public final class PeriodId {
    public final Object periodUid;
    public final long windowSequence;

    public PeriodId(Object periodUid, long windowSequence) {
        this.periodUid = periodUid;
        this.windowSequence = windowSequence;
    }
}
