package unnamed;

/**
 * Library internal: a media period id, naming its period by its uid.
 */
public final class MediaPeriodId {
    public final Object periodUid;

    public MediaPeriodId(Object periodUid) {
        this.periodUid = periodUid;
    }
}
