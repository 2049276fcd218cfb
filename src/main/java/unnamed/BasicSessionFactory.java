package unnamed;

/**
 * Makes ordinary capture sessions; variant 0 or 1 tells its two bindings apart.
 */
public final class BasicSessionFactory implements SessionFactory {
    public final Threads threads;
    public final StreamGraph streamGraph;
    public final GraphConfig graphConfig;
    public final int variant;

    public BasicSessionFactory(Threads threads, StreamGraph streamGraph, GraphConfig graphConfig, int variant) {
        this.threads = threads;
        this.streamGraph = streamGraph;
        this.graphConfig = graphConfig;
        this.variant = variant;
    }
}
