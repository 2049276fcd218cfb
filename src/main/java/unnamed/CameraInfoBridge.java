/*
 * Gathers eleven sources of camera information, such as the camera's id, its quirks and its stream
 * configurations, into final fields set once by the constructor.
 */
package unnamed;

/**
 * The camera information surface of a use-case camera.
 */
public final class CameraInfoBridge {
    public final RequestControl requestControl;
    public final CameraConfig config;
    public final StateHolder stateHolder;
    public final ControlBundle controlBundle;
    public final CaptureState captureState;
    public final FocusMeteringControl focusMetering;
    /**
     * The quirks are worked out once, in the CameraQuirks constructor, from the camera's metadata
     * and the device maker.
     */
    public final CameraQuirks quirks;
    public final DeviceState deviceState;
    public final StreamConfigs streamConfigs;
    public final CameraExtras extras;
    public final CameraSettings settings;

    /**
     * Each parameter type is distinct, so arguments cannot be swapped without a compile error;
     * nothing is null-checked.
     */
    public CameraInfoBridge(RequestControl requestControl, CameraConfig config, StateHolder stateHolder, ControlBundle controlBundle, CaptureState captureState, FocusMeteringControl focusMetering, CameraQuirks quirks, DeviceState deviceState, StreamConfigs streamConfigs, CameraExtras extras, CameraSettings settings) {
        this.requestControl = requestControl;
        this.config = config;
        this.stateHolder = stateHolder;
        this.controlBundle = controlBundle;
        this.captureState = captureState;
        this.focusMetering = focusMetering;
        this.quirks = quirks;
        this.deviceState = deviceState;
        this.streamConfigs = streamConfigs;
        this.extras = extras;
        this.settings = settings;
    }
}
