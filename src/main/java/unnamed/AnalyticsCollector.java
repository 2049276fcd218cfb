package unnamed;

/**
 * Library internal: the analytics state, holding the media period queue tracker and the player.
 */
public final class AnalyticsCollector {
    public final MediaPeriodQueueTracker mediaPeriodQueueTracker;
    public final Player player;

    public AnalyticsCollector(MediaPeriodQueueTracker mediaPeriodQueueTracker, Player player) {
        this.mediaPeriodQueueTracker = mediaPeriodQueueTracker;
        this.player = player;
    }
}
