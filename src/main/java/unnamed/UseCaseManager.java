/*
 * Holds the seventeen dependencies a use-case manager is built with, from the camera pipe and
 * registry to the Android context and its services. All are final and assigned once in the
 * constructor, and the class has no methods of its own.
 */
package unnamed;

import android.content.Context;
import java.util.Set;

/**
 * Manages the use cases attached to a camera.
 */
public final class UseCaseManager {
    public final PipeHandle pipe;
    public final CameraRegistry registry;
    public final EdgeCallback callback;
    public final RequestListener listener;
    public final ZoomControl zoomControl;
    /**
     * A raw Set: no element type is given, so its elements come out as Object.
     */
    public final Set controls;
    public final CaptureControl captureControl;
    public final StateHolder stateHolder;
    /**
     * The camera is reached through this ref rather than held directly; UseCaseComponent sets its
     * target to binding 0.
     */
    public final ProviderRef cameraRef;
    /**
     * Kept as providers rather than the threads and subscription themselves, so each is obtained
     * only by asking its provider.
     */
    public final Provider threadsProvider;
    public final Provider subscriptionProvider;
    public final DeviceState deviceState;
    public final RequestControl requestControl;
    public final CameraContext cameraContext;
    public final SessionManager sessionManager;
    public final Context context;
    public final ContextServices services;

    public UseCaseManager(PipeHandle pipe, CameraRegistry registry, EdgeCallback callback, RequestListener listener, ZoomControl zoomControl, Set controls, CaptureControl captureControl, StateHolder stateHolder, ProviderRef cameraRef, Provider threadsProvider, Provider subscriptionProvider, DeviceState deviceState, RequestControl requestControl, CameraContext cameraContext, SessionManager sessionManager, Context context, ContextServices services) {
        this.pipe = pipe;
        this.registry = registry;
        this.callback = callback;
        this.listener = listener;
        this.zoomControl = zoomControl;
        this.controls = controls;
        this.captureControl = captureControl;
        this.stateHolder = stateHolder;
        this.cameraRef = cameraRef;
        this.threadsProvider = threadsProvider;
        this.subscriptionProvider = subscriptionProvider;
        this.deviceState = deviceState;
        this.requestControl = requestControl;
        this.cameraContext = cameraContext;
        this.sessionManager = sessionManager;
        this.context = context;
        this.services = services;
    }
}
