/*
 * Holds the seventeen collaborators of one graph's controller in final fields, which the
 * constructor fills once, as passed, without checks.
 */
package unnamed;

/**
 * The controller of one camera graph.
 */
public final class CameraController {
    public final ScopeHandle scope;
    public final Threads threads;
    public final StatusMonitor monitor;
    public final GraphConfig graphConfig;
    public final GraphProcessor processor;
    public final SurfaceGraph surfaceGraph;
    /**
     * The opener keeps its own Threads reference, and nothing here ties it to the threads field.
     */
    public final CameraOpener opener;
    /**
     * Typed as the SessionFactory interface, so either Api28SessionFactory or BasicSessionFactory
     * can be supplied.
     */
    public final SessionFactory sessionFactory;
    public final ControllerBridge bridge;
    public final ErrorListener errorListener;
    public final SurfaceTracker tracker;
    public final ConfigFactory configFactory;
    public final CameraBackends backends;
    public final GraphContext graphContext;
    public final ControllerRegistry registry;
    public final StreamGraph streamGraph;
    public final ExtensionSupport extensionSupport;

    /**
     * All seventeen parameter types differ, so a swapped argument does not compile; the fields are
     * assigned in parameter order.
     */
    public CameraController(ScopeHandle scope, Threads threads, StatusMonitor monitor, GraphConfig graphConfig, GraphProcessor processor, SurfaceGraph surfaceGraph, CameraOpener opener, SessionFactory sessionFactory, ControllerBridge bridge, ErrorListener errorListener, SurfaceTracker tracker, ConfigFactory configFactory, CameraBackends backends, GraphContext graphContext, ControllerRegistry registry, StreamGraph streamGraph, ExtensionSupport extensionSupport) {
        this.scope = scope;
        this.threads = threads;
        this.monitor = monitor;
        this.graphConfig = graphConfig;
        this.processor = processor;
        this.surfaceGraph = surfaceGraph;
        this.opener = opener;
        this.sessionFactory = sessionFactory;
        this.bridge = bridge;
        this.errorListener = errorListener;
        this.tracker = tracker;
        this.configFactory = configFactory;
        this.backends = backends;
        this.graphContext = graphContext;
        this.registry = registry;
        this.streamGraph = streamGraph;
        // No field is ever reassigned, so the controller's wiring stays fixed for its lifetime.
        this.extensionSupport = extensionSupport;
    }
}
