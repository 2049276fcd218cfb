/*
 * Keeps the request control, region transform, AE state, use-case threads and control request that
 * focus and metering work through, each stored once by the constructor and never reassigned.
 */
package unnamed;

/**
 * Focus and metering control; transform maps the AF regions.
 */
public final class FocusMeteringControl {
    public final RequestControl requestControl;
    public final RegionTransform transform;
    public final AeState aeState;
    public final UseCaseThreads threads;
    public final ControlRequest request;

    public FocusMeteringControl(RequestControl requestControl, RegionTransform transform, AeState aeState, UseCaseThreads threads, ControlRequest request) {
        this.requestControl = requestControl;
        this.transform = transform;
        this.aeState = aeState;
        this.threads = threads;
        this.request = request;
    }
}
