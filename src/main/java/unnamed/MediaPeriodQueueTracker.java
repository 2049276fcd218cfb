package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.HashMap;
import java.util.Map;

/**
 * Library internal: tracks the media period queue, the player's current period, the playing
 * period and the reading period, and the timeline each known period belongs to.
 */
public final class MediaPeriodQueueTracker {
    public final Period period = new Period();
    public ImmutableList<MediaPeriodId> mediaPeriodQueue = ImmutableList.of();
    public MediaPeriodId currentPlayerMediaPeriod;
    public MediaPeriodId playingMediaPeriod;
    public MediaPeriodId readingMediaPeriod;
    public final Map<MediaPeriodId, Object> timelines = new HashMap<>();

    /**
     * The id in the queue, else the playing id, whose uid is the player's current period's; null
     * when none matches. The period is the scratch space the uid is read into.
     */
    public static MediaPeriodId findCurrentPlayerMediaPeriodInQueue(Player player,
            ImmutableList<MediaPeriodId> queue, MediaPeriodId playing, Period period) {
        period.uid = player.getCurrentPeriodUid();
        if (period.uid == null) {
            return null;
        }
        for (MediaPeriodId id : queue) {
            if (period.uid.equals(id.periodUid)) {
                return id;
            }
        }
        return playing != null && period.uid.equals(playing.periodUid) ? playing : null;
    }

    /**
     * Records the timeline for every queued id and the current, playing and reading ids.
     */
    public void updateMediaPeriodTimelines(Object timeline) {
        timelines.clear();
        for (MediaPeriodId id : mediaPeriodQueue) {
            timelines.put(id, timeline);
        }
        for (MediaPeriodId id : new MediaPeriodId[] {currentPlayerMediaPeriod, playingMediaPeriod, readingMediaPeriod}) {
            if (id != null) {
                timelines.put(id, timeline);
            }
        }
    }
}
