/*
 * Holds the threads, graph configuration and stream graph it was built with, in final fields the
 * constructor sets once without checks.
 */
package unnamed;

/**
 * Makes capture sessions from session configurations (API 28 on).
 */
public final class Api28SessionFactory implements SessionFactory {
    public final Threads threads;
    public final GraphConfig graphConfig;
    public final StreamGraph streamGraph;

    public Api28SessionFactory(Threads threads, GraphConfig graphConfig, StreamGraph streamGraph) {
        this.threads = threads;
        this.graphConfig = graphConfig;
        this.streamGraph = streamGraph;
    }
}
