/*
 * A SessionFactory that keeps the threads, graph configuration, stream graph, extension helper and
 * status monitor it works with, each in a final field set once by the constructor.
 */
package unnamed;

/**
 * Makes camera extension sessions (API 31 on).
 */
public final class ExtensionSessionFactory implements SessionFactory {
    public final Threads threads;
    /**
     * A sessionMode of 2 in this configuration marks an extension session.
     */
    public final GraphConfig graphConfig;
    public final StreamGraph streamGraph;
    public final ExtensionHelper extensionHelper;
    public final StatusMonitor monitor;

    public ExtensionSessionFactory(Threads threads, GraphConfig graphConfig, StreamGraph streamGraph, ExtensionHelper extensionHelper, StatusMonitor monitor) {
        this.threads = threads;
        this.graphConfig = graphConfig;
        this.streamGraph = streamGraph;
        this.extensionHelper = extensionHelper;
        this.monitor = monitor;
    }
}
