/*
 * Bundles the sixteen pieces of one camera graph, among them its controller and its metadata, in
 * final fields set once by the constructor.
 */
package unnamed;

/**
 * One camera graph and the pieces it runs on.
 */
public final class CameraGraph {
    public final GraphConfig graphConfig;
    public final CameraMetadata metadata;
    public final GraphProcessor processor;
    /**
     * Two fields share the GraphProcessor type and are kept apart; whether they refer to one
     * object depends on the caller.
     */
    public final GraphProcessor sameProcessor;
    public final StreamGraph streamGraph;
    public final SurfaceGraph surfaceGraph;
    /**
     * The controller keeps its own GraphConfig, GraphProcessor, SurfaceGraph, StreamGraph,
     * GraphContext and ScopeHandle, and this class does not check them against its own.
     */
    public final CameraController controller;
    public final FrameDispatcher frameDispatcher;
    public final FrameCache frameCache;
    public final CameraSink sink;
    public final GraphContext graphContext;
    public final SequenceRunner sequenceRunner;
    public final RequestRunner requestRunner;
    public final SequenceCounter counter;
    public final ScopeHandle scope;
    public final SessionCallbacks callbacks;

    /**
     * processor and sameProcessor are adjacent parameters of the same type, so swapping them still
     * compiles; every other parameter has a distinct type.
     */
    public CameraGraph(GraphConfig graphConfig, CameraMetadata metadata, GraphProcessor processor, GraphProcessor sameProcessor, StreamGraph streamGraph, SurfaceGraph surfaceGraph, CameraController controller, FrameDispatcher frameDispatcher, FrameCache frameCache, CameraSink sink, GraphContext graphContext, SequenceRunner sequenceRunner, RequestRunner requestRunner, SequenceCounter counter, ScopeHandle scope, SessionCallbacks callbacks) {
        this.graphConfig = graphConfig;
        this.metadata = metadata;
        this.processor = processor;
        this.sameProcessor = sameProcessor;
        this.streamGraph = streamGraph;
        this.surfaceGraph = surfaceGraph;
        this.controller = controller;
        this.frameDispatcher = frameDispatcher;
        this.frameCache = frameCache;
        this.sink = sink;
        this.graphContext = graphContext;
        this.sequenceRunner = sequenceRunner;
        this.requestRunner = requestRunner;
        this.counter = counter;
        this.scope = scope;
        this.callbacks = callbacks;
    }
}
