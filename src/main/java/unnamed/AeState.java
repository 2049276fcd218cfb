package unnamed;

/**
 * The auto-exposure state of a use-case camera and its flash mode.
 */
public final class AeState {
    public final RequestControl requestControl;
    public final FlashMode flashMode;
    public final UseCaseThreads threads;

    public AeState(RequestControl requestControl, FlashMode flashMode, UseCaseThreads threads) {
        this.requestControl = requestControl;
        this.flashMode = flashMode;
        this.threads = threads;
    }
}
