/*
 * Gathers what a capture session's callbacks read: the graph processor, camera metadata, a capture
 * limiter and the listener hub, all set once at construction.
 */
package unnamed;

/**
 * The callbacks of a graph's capture session.
 */
public final class SessionCallbacks {
    public final GraphProcessor processor;
    public final CameraMetadata metadata;
    public final CaptureLimiter limiter;
    public final ListenerHub hub;

    public SessionCallbacks(GraphProcessor processor, CameraMetadata metadata, CaptureLimiter limiter, ListenerHub hub) {
        this.processor = processor;
        this.metadata = metadata;
        this.limiter = limiter;
        this.hub = hub;
    }
}
