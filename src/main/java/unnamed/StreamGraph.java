/*
 * Gathers what a graph's streams read: camera metadata, graph configuration, control defaults and
 * a controller reference.
 */
package unnamed;

/**
 * The streams of a camera graph and their outputs.
 */
public final class StreamGraph {
    public final CameraMetadata metadata;
    public final GraphConfig graphConfig;
    public final ControlDefaults defaults;
    /**
     * Being a ProviderRef, its target may be set after this graph is built.
     */
    public final ProviderRef controllerRef;
    /**
     * Each graph makes its own output map; SurfaceGraph receives one separately, so any sharing is
     * up to the creator.
     */
    public final OutputMap outputs = new OutputMap();

    public StreamGraph(CameraMetadata metadata, GraphConfig graphConfig, ControlDefaults defaults, ProviderRef controllerRef) {
        this.metadata = metadata;
        this.graphConfig = graphConfig;
        this.defaults = defaults;
        this.controllerRef = controllerRef;
    }
}
