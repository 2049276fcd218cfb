/*
 * Ties a StreamGraph to the surface tracker and an output map; the controller reference is also
 * passed separately, though StreamGraph carries one too.
 */
package unnamed;

/**
 * Joins a graph's streams with their surfaces.
 */
public final class SurfaceGraph {
    public final StreamGraph streamGraph;
    public final ProviderRef controllerRef;
    public final SurfaceTracker tracker;
    public final OutputMap outputs;

    public SurfaceGraph(StreamGraph streamGraph, ProviderRef controllerRef, SurfaceTracker tracker, OutputMap outputs) {
        this.streamGraph = streamGraph;
        this.controllerRef = controllerRef;
        this.tracker = tracker;
        this.outputs = outputs;
    }
}
