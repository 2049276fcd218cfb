/*
 * Holds the request control, AE state and use-case threads that exposure compensation works
 * through, each final and set once by the constructor.
 */
package unnamed;

/**
 * Exposure compensation control.
 */
public final class ExposureControl {
    public final RequestControl requestControl;
    public final AeState aeState;
    public final UseCaseThreads threads;

    public ExposureControl(RequestControl requestControl, AeState aeState, UseCaseThreads threads) {
        this.requestControl = requestControl;
        this.aeState = aeState;
        this.threads = threads;
    }
}
