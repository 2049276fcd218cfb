package unnamed;

/**
 * A resumable run through a dispatcher; it may hold a handle left from its last suspension for
 * reuse.
 */
public final class DispatchedResumable implements Resumable {
    public CancellableHandle reusable;

    /** Takes the held handle (null if none), so only one caller gets it. */
    public CancellableHandle claimReusable() {
        CancellableHandle handle = this.reusable;
        this.reusable = null;
        return handle;
    }
}
