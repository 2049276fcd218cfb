/*
 * Wires the bindings of one use-case camera. The constructor keeps what its creator passes, then
 * builds one provider per binding index, each a cached ComponentProvider of kind 0 over the camera
 * component and this component. Providers are only created here; none is asked for its object in
 * this class. The control request and the session-config source are created once with the
 * component and returned by their accessors.
 */
package unnamed;

/**
 * The use-case component of a camera: what its creator hands in, and one cached kind 0 binding
 * for each object the bindings read (the index of each is in its line).
 */
public final class UseCaseComponent {
    /**
     * The first six fields hold, as passed in, what the creator supplies; every field after them
     * is built in this class.
     */
    public final CameraConfig cameraConfig;
    public final CameraSettings settings;
    public final Provider subscriptionProvider;
    public final Provider cameraStatusProvider;
    public final Provider requestListenerProvider;
    public final Provider deviceStateProvider;
    /** The use-case camera (binding 0), which the manager it depends on reaches through here. */
    public final ProviderRef cameraRef = new ProviderRef();
    public final Provider useCaseManagerProvider;
    public final Provider requestControlProvider;
    public final Provider metadataProvider;
    public final Provider zoomControlProvider;
    public final Provider aeStateProvider;
    public final Provider quirksProvider;
    public final Provider streamConfigsProvider;
    public final Provider streamMapProvider;
    public final Provider outputSizesProvider;
    public final Provider threadsProvider;
    public final Provider controlTrackerProvider;
    public final Provider torchControlProvider;
    public final Provider torchStateProvider;
    public final Provider flashControlProvider;
    public final Provider exposureControlProvider;
    public final Provider focusMeteringProvider;
    public final Provider autoFlashProvider;
    public final Provider activeStateProvider;
    public final Provider controlSubmitterProvider;
    public final Provider captureControlProvider;
    public final Provider captureCounterProvider;
    public final Provider stateHolderProvider;
    public final Provider controlBundleProvider;
    public final Provider captureStateProvider;
    public final Provider deviceNameProvider;
    public final Provider cameraExtrasProvider;
    public final Provider sessionManagerProvider;
    /**
     * Field initializers run before the constructor body, so these two exist by the time the first
     * bind hands this out.
     */
    private final ControlRequest controlRequest = new ControlRequest();
    private final SessionConfigSource sessionConfigSource = new SessionConfigSource();

    public UseCaseComponent(CameraComponent camera, CameraConfig cameraConfig, CameraSettings settings, Provider subscriptionProvider,
            Provider cameraStatusProvider, Provider requestListenerProvider, Provider deviceStateProvider) {
        this.cameraConfig = cameraConfig;
        this.settings = settings;
        this.subscriptionProvider = subscriptionProvider;
        this.cameraStatusProvider = cameraStatusProvider;
        this.requestListenerProvider = requestListenerProvider;
        this.deviceStateProvider = deviceStateProvider;
        // Binding 0 goes into the already created ref rather than a field of its own, so whoever
        // holds cameraRef sees this provider from this line on.
        cameraRef.target = bind(camera, 0);
        // Each bind call hands out this before the constructor has finished, so the fields
        // assigned after that call are still null when the provider is created. Indices 2, 24 and
        // 27 get no field here.
        useCaseManagerProvider = bind(camera, 1);
        requestControlProvider = bind(camera, 3);
        metadataProvider = bind(camera, 4);
        zoomControlProvider = bind(camera, 5);
        aeStateProvider = bind(camera, 6);
        quirksProvider = bind(camera, 7);
        streamConfigsProvider = bind(camera, 8);
        streamMapProvider = bind(camera, 9);
        outputSizesProvider = bind(camera, 10);
        threadsProvider = bind(camera, 11);
        controlTrackerProvider = bind(camera, 12);
        torchControlProvider = bind(camera, 13);
        torchStateProvider = bind(camera, 14);
        flashControlProvider = bind(camera, 15);
        exposureControlProvider = bind(camera, 16);
        focusMeteringProvider = bind(camera, 17);
        autoFlashProvider = bind(camera, 18);
        activeStateProvider = bind(camera, 19);
        controlSubmitterProvider = bind(camera, 20);
        captureControlProvider = bind(camera, 21);
        captureCounterProvider = bind(camera, 22);
        stateHolderProvider = bind(camera, 23);
        controlBundleProvider = bind(camera, 25);
        captureStateProvider = bind(camera, 26);
        deviceNameProvider = bind(camera, 28);
        cameraExtrasProvider = bind(camera, 29);
        sessionManagerProvider = bind(camera, 30);
    }

    /**
     * Every call wraps a new ComponentProvider in its own cache, so one index bound twice would
     * give two caches; here each index is bound once.
     */
    private Provider bind(CameraComponent camera, int index) {
        return CachedProvider.of(new ComponentProvider(index, 0, camera, this));
    }

    /**
     * Returns the same instance on every call.
     */
    public ControlRequest controlRequest() {
        return controlRequest;
    }

    /**
     * Same instance for the whole life of the component.
     */
    public SessionConfigSource sessionConfigSource() {
        return sessionConfigSource;
    }
}
