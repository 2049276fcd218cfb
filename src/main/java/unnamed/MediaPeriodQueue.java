package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

/**
 * Library internal: the media period queue, whose periodIds gives the ids of its periods, playing
 * one first.
 */
public final class MediaPeriodQueue {
    public final List<MediaPeriodId> periods = new ArrayList<>();

    public ImmutableList<MediaPeriodId> periodIds() {
        return ImmutableList.copyOf(periods);
    }
}
