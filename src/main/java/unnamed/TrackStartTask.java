package unnamed;

import android.media.AudioTrack;

/**
 * The delayed start of the first enqueued block: plays the track only if the bridge is still on
 * the same epoch and generation (a stop, hold or new activation in between makes it obsolete).
 */
public final class TrackStartTask implements Runnable {
    public final AudioBridge bridge;
    public final AudioTrack track;
    public final String epoch;
    public final int generation;

    public TrackStartTask(AudioBridge bridge, AudioTrack track, String epoch, int generation) {
        this.bridge = bridge;
        this.track = track;
        this.epoch = epoch;
        this.generation = generation;
    }

    @Override
    public void run() {
        if (bridge.generation != generation || !Equality.areEqual(bridge.epoch, epoch)) {
            return;
        }
        track.play();
        bridge.trackStarted = true;
    }
}
