/*
 * Bundles the request control, use-case threads and control tracker of a torch state; each is
 * final and set once in the constructor.
 */
package unnamed;

/**
 * The torch state of a use-case camera.
 */
public final class TorchState {
    public final RequestControl requestControl;
    public final UseCaseThreads threads;
    public final ControlTracker tracker;

    public TorchState(RequestControl requestControl, UseCaseThreads threads, ControlTracker tracker) {
        this.requestControl = requestControl;
        this.threads = threads;
        this.tracker = tracker;
    }
}
