package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Library internal: tracks the media period queue Y, the player's current period b0, the playing
 * period c0 and the reading period d0, and the timeline each known period belongs to.
 */
public final class g5 {
    public final fu1 X = new fu1();
    public ko0 Y = ko0.k(Collections.emptyList());
    public by0 b0;
    public by0 c0;
    public by0 d0;
    public final Map<by0, Object> timelines = new HashMap<>();

    /**
     * The id in the queue, else the playing id, whose uid is the player's current period's; null
     * when none matches. The period is the scratch space the uid is read into.
     */
    public static by0 g(z71 player, ko0 queue, by0 playing, fu1 period) {
        period.a = player.a();
        if (period.a == null) {
            return null;
        }
        for (Object id : queue) {
            if (period.a.equals(((by0) id).a)) {
                return (by0) id;
            }
        }
        return playing != null && period.a.equals(playing.a) ? playing : null;
    }

    /**
     * Records the timeline for every queued id and the current, playing and reading ids.
     */
    public void l(Object timeline) {
        timelines.clear();
        for (Object id : Y) {
            timelines.put((by0) id, timeline);
        }
        for (by0 id : new by0[] {b0, c0, d0}) {
            if (id != null) {
                timelines.put(id, timeline);
            }
        }
    }
}
