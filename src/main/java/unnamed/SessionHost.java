package unnamed;

/**
 * A capture session's host: its ready flag, and the delegate that takes a dynamic range.
 */
public final class SessionHost {
    public final DynamicRange.Target delegate;
    public volatile boolean ready;

    public SessionHost(DynamicRange.Target delegate) {
        this.delegate = delegate;
    }
}
