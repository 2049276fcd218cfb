/*
 * Holds the capture counter, the use-case threads and the control tracker, all final and set once
 * by the constructor.
 */
package unnamed;

/**
 * Still-capture control.
 */
public final class CaptureControl {
    public final CaptureCounter counter;
    public final UseCaseThreads threads;
    public final ControlTracker tracker;

    public CaptureControl(CaptureCounter counter, UseCaseThreads threads, ControlTracker tracker) {
        this.counter = counter;
        this.threads = threads;
        this.tracker = tracker;
    }
}
