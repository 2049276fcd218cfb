package unnamed;

public abstract class ResultFactory {
    public static final CancellableHandle getOrCreate(Resumable resumable) {
        if (!(resumable instanceof DispatchedResumable)) {
            // Non-dispatched continuations never reuse handles and always get a fresh mode-1
            // handle.
            return new CancellableHandle(1, resumable);
        }
        // Reuse a handle already claimed by the dispatched continuation when it can be reset
        CancellableHandle reused = ((DispatchedResumable) resumable).claimReusable();
        if (reused != null && reused.resetReusable()) {
            return reused;
        }
        // If nothing was claimed or the reset refused the handle, a fresh mode-2 handle is made.
        return new CancellableHandle(2, resumable);
    }
}
