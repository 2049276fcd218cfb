/*
 * Holds the stream graph and the threads for making sessions; both fields are final and set only
 * by the constructor.
 */
package unnamed;

/**
 * Makes constrained high-speed capture sessions (below API 28).
 */
public final class ConstrainedSessionFactory implements SessionFactory {
    public final StreamGraph streamGraph;
    public final Threads threads;

    public ConstrainedSessionFactory(StreamGraph streamGraph, Threads threads) {
        this.streamGraph = streamGraph;
        this.threads = threads;
    }
}
