package unnamed;

/**
 * A cancellable wait on a resumable; mode 1 is a one-off handle, mode 2 a reusable one.
 */
public final class CancellableHandle {
    public final int mode;
    public final Resumable delegate;
    public boolean cancelled;

    public CancellableHandle(int mode, Resumable delegate) {
        this.mode = mode;
        this.delegate = delegate;
    }

    /** A cancelled handle cannot be reused. */
    public boolean resetReusable() {
        return !this.cancelled;
    }
}
