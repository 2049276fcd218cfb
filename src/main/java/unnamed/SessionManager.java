/*
 * Collects, immutably, the state, tracking, configuration, quirks and callbacks that managing one
 * use-case camera's session draws on. Nothing is null-checked here, so the creator must supply
 * each one, and every field is read directly rather than through methods.
 */
package unnamed;

/**
 * Manages a use-case camera's capture session.
 */
public final class SessionManager {
    public final CaptureState captureState;
    public final ControlTracker tracker;
    public final CameraConfig config;
    public final CameraQuirks quirks;
    public final RequestListener listener;
    public final SessionConfigSource configSource;
    public final CameraMetadata metadata;
    public final CameraContext cameraContext;
    public final EdgeCallback callback;

    /**
     * Arguments arrive in field order; configSource supplies the session configuration, while
     * config is the camera's own configuration.
     */
    public SessionManager(CaptureState captureState, ControlTracker tracker, CameraConfig config, CameraQuirks quirks, RequestListener listener, SessionConfigSource configSource, CameraMetadata metadata, CameraContext cameraContext, EdgeCallback callback) {
        this.captureState = captureState;
        this.tracker = tracker;
        this.config = config;
        this.quirks = quirks;
        this.listener = listener;
        this.configSource = configSource;
        this.metadata = metadata;
        this.cameraContext = cameraContext;
        this.callback = callback;
    }
}
