/*
 * Holds a flash control and the use-case threads in final fields, set once by the constructor.
 */
package unnamed;

/**
 * Auto-flash handling over the flash control.
 */
public final class AutoFlash {
    public final FlashControl flashControl;
    public final UseCaseThreads threads;

    public AutoFlash(FlashControl flashControl, UseCaseThreads threads) {
        this.flashControl = flashControl;
        this.threads = threads;
    }
}
