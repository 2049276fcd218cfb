/*
 * Keeps a camera graph's threads, context, configuration, listener hub, listeners and config
 * factory, each in a final field set once by the constructor.
 */
package unnamed;

import java.util.List;

/**
 * Processes a graph's requests.
 */
public final class GraphProcessor {
    public final Threads threads;
    public final GraphContext graphContext;
    public final GraphConfig graphConfig;
    public final ListenerHub hub;
    /**
     * This raw list is stored as the reference given, not copied, so later changes to it show
     * here.
     */
    public final List listeners;
    public final ConfigFactory configFactory;

    public GraphProcessor(Threads threads, GraphContext graphContext, GraphConfig graphConfig, ListenerHub hub, List listeners, ConfigFactory configFactory) {
        this.threads = threads;
        this.graphContext = graphContext;
        this.graphConfig = graphConfig;
        this.hub = hub;
        this.listeners = listeners;
        this.configFactory = configFactory;
    }
}
