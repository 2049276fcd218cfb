/*
 * Groups thirteen camera controls, helpers and state objects into one holder of final fields,
 * which the constructor fills in argument order without checks or copies.
 */
package unnamed;

/**
 * The camera control surface over the use-case controls.
 */
public final class CameraControlBridge {
    public final RequestControl requestControl;
    public final TorchControl torchControl;
    public final FlashControl flashControl;
    public final FocusMeteringControl focusMetering;
    public final AutoFlash autoFlash;
    public final ExposureControl exposureControl;
    public final ZoomControl zoomControl;
    public final ControlSubmitter submitter;
    public final RequestListener listener;
    public final CaptureControl captureControl;
    public final UseCaseManager manager;
    /**
     * AutoFlash also holds a UseCaseThreads, and this bridge keeps one at autoFlash; nothing here
     * requires the two to be the same instance.
     */
    public final UseCaseThreads threads;
    public final ActiveState activeState;

    /**
     * Every parameter has its own type, so a reordered call fails to compile rather than wiring
     * one control into another's field.
     */
    public CameraControlBridge(RequestControl requestControl, TorchControl torchControl, FlashControl flashControl, FocusMeteringControl focusMetering, AutoFlash autoFlash, ExposureControl exposureControl, ZoomControl zoomControl, ControlSubmitter submitter, RequestListener listener, CaptureControl captureControl, UseCaseManager manager, UseCaseThreads threads, ActiveState activeState) {
        this.requestControl = requestControl;
        this.torchControl = torchControl;
        this.flashControl = flashControl;
        this.focusMetering = focusMetering;
        this.autoFlash = autoFlash;
        this.exposureControl = exposureControl;
        this.zoomControl = zoomControl;
        this.submitter = submitter;
        this.listener = listener;
        this.captureControl = captureControl;
        this.manager = manager;
        this.threads = threads;
        this.activeState = activeState;
    }
}
