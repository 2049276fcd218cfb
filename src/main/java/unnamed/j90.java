package unnamed;

/**
 * Library internal: the player, holding the playing period's uid and its timeline j.
 */
public final class j90 implements z71 {
    public Object currentPeriodUid;
    public Object timeline;

    @Override
    public Object a() {
        return currentPeriodUid;
    }

    public Object j() {
        return timeline;
    }
}
