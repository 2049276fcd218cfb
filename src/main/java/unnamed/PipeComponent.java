package unnamed;

/**
 * The camera pipe's component: the providers its graphs and controllers read, set by its creator.
 */
public final class PipeComponent {
    public Provider threadsProvider;
    public Provider parentJobProvider;
    public Provider statusMonitorProvider;
    public Provider configFactoryProvider;
    public Provider errorListenerProvider;
    public Provider surfaceTrackerProvider;
    public Provider backendsProvider;
    public Provider extensionSupportProvider;
    public Provider extensionHelperProvider;
    public Provider pipeProvider;
    public Provider cameraSinkProvider;
    public Provider processorHolderProvider;
    public Provider imageSourcesProvider;
}
