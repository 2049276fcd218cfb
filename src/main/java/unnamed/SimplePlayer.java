package unnamed;

/**
 * Library internal: the player, holding the playing period's uid and its timeline.
 */
public final class SimplePlayer implements Player {
    public Object currentPeriodUid;
    public Object timeline;

    @Override
    public Object getCurrentPeriodUid() {
        return currentPeriodUid;
    }

    public Object getCurrentTimeline() {
        return timeline;
    }
}
