/*
 * Keeps the threads, graph config, stream graph, config factory and status monitor together; every
 * field is final and set once by the constructor, so the bridge never swaps them.
 */
package unnamed;

/**
 * Joins a camera controller with its graph's streams and status.
 */
public final class ControllerBridge {
    public final Threads threads;
    public final GraphConfig graphConfig;
    public final StreamGraph streamGraph;
    public final ConfigFactory configFactory;
    public final StatusMonitor monitor;

    public ControllerBridge(Threads threads, GraphConfig graphConfig, StreamGraph streamGraph, ConfigFactory configFactory, StatusMonitor monitor) {
        this.threads = threads;
        this.graphConfig = graphConfig;
        this.streamGraph = streamGraph;
        this.configFactory = configFactory;
        this.monitor = monitor;
    }
}
