/*
 * Bundles the camera metadata, AE state, use-case threads and control tracker of zoom control; all
 * four are final and set once.
 */
package unnamed;

/**
 * Zoom control.
 */
public final class ZoomControl {
    public final CameraMetadata metadata;
    public final AeState aeState;
    public final UseCaseThreads threads;
    public final ControlTracker tracker;

    public ZoomControl(CameraMetadata metadata, AeState aeState, UseCaseThreads threads, ControlTracker tracker) {
        this.metadata = metadata;
        this.aeState = aeState;
        this.threads = threads;
        this.tracker = tracker;
    }
}
