package unnamed;

/**
 * Flash control; flashFor3a is the way the flash is used for 3A updates.
 */
public final class FlashControl {
    public final RequestControl requestControl;
    public final AeState aeState;
    public final UseCaseThreads threads;
    public final ExposureControl exposureControl;
    public final ResponseSink flashFor3a;

    public FlashControl(RequestControl requestControl, AeState aeState, UseCaseThreads threads, ExposureControl exposureControl, ResponseSink flashFor3a) {
        this.requestControl = requestControl;
        this.aeState = aeState;
        this.threads = threads;
        this.exposureControl = exposureControl;
        this.flashFor3a = flashFor3a;
    }
}
