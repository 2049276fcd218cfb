package unnamed;

/**
 * Hands a graph's frames to their streams.
 */
public final class FrameDispatcher implements GraphListener {
    public final StreamGraph streamGraph;
    public final FrameCache frameCache;

    public FrameDispatcher(StreamGraph streamGraph, FrameCache frameCache) {
        this.streamGraph = streamGraph;
        this.frameCache = frameCache;
    }
}
