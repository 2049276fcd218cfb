/*
 * Bundles six parts of a use-case camera: its config, use-case manager, subscription, status,
 * threads and state holder. Each is final and assigned once in the constructor, with no checks on
 * what is passed.
 */
package unnamed;

/**
 * A camera that runs use cases.
 */
public final class UseCaseCamera {
    public final CameraConfig config;
    public final UseCaseManager manager;
    public final Subscription subscription;
    public final CameraStatus status;
    public final UseCaseThreads threads;
    public final StateHolder stateHolder;

    public UseCaseCamera(CameraConfig config, UseCaseManager manager, Subscription subscription, CameraStatus status, UseCaseThreads threads, StateHolder stateHolder) {
        this.config = config;
        this.manager = manager;
        this.subscription = subscription;
        this.status = status;
        this.threads = threads;
        this.stateHolder = stateHolder;
    }
}
