package unnamed;

/**
 * A stream graph's host: its ready flag, and the delegate that takes a dynamic range.
 */
public final class GraphHost {
    public final DynamicRange.Target delegate;
    public volatile boolean ready;

    public GraphHost(DynamicRange.Target delegate) {
        this.delegate = delegate;
    }
}
