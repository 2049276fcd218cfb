package unnamed;

/**
 * The component of one camera graph over a pipe component: one cached graph binding (kind 2)
 * for each object the bindings read (the index of each is in its line).
 */
public final class GraphComponent {
    /** first the GraphConfig, second the GraphContext. */
    public final EdgeCallback config;
    public final Provider registryProvider;
    /** The controller (binding 8), which the stream graph reaches through here. */
    public final ProviderRef controllerRef = new ProviderRef();
    public final Provider metadataProvider;
    public final Provider processorProvider;
    public final Provider listenerHubProvider;
    public final Provider listenersProvider;
    public final Provider frameDispatcherProvider;
    public final Provider streamGraphProvider;
    public final Provider surfaceGraphProvider;
    public final Provider frameCacheProvider;
    public final Provider clockProvider;
    public final Provider sequenceRunnerProvider;
    public final Provider sequenceCounterProvider;
    public final Provider scopeProvider;
    public final Provider requestRunnerProvider;
    public final Provider sessionCallbacksProvider;
    public final Provider captureLimiterProvider;

    public GraphComponent(PipeComponent pipe, EdgeCallback config, Provider registryProvider) {
        this.config = config;
        this.registryProvider = registryProvider;
        metadataProvider = bind(pipe, 1);
        processorProvider = bind(pipe, 3);
        listenerHubProvider = bind(pipe, 4);
        listenersProvider = bind(pipe, 5);
        frameDispatcherProvider = bind(pipe, 6);
        streamGraphProvider = bind(pipe, 7);
        controllerRef.target = bind(pipe, 8);
        surfaceGraphProvider = bind(pipe, 9);
        frameCacheProvider = bind(pipe, 10);
        clockProvider = bind(pipe, 11);
        sequenceRunnerProvider = bind(pipe, 12);
        sequenceCounterProvider = bind(pipe, 13);
        scopeProvider = bind(pipe, 14);
        requestRunnerProvider = bind(pipe, 15);
        sessionCallbacksProvider = bind(pipe, 16);
        captureLimiterProvider = bind(pipe, 17);
    }

    private Provider bind(PipeComponent pipe, int index) {
        return CachedProvider.of(new ComponentProvider(index, 2, pipe, this));
    }
}
