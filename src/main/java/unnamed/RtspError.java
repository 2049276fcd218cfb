package unnamed;

/**
 * An error the RTSP client is told of.
 */
public final class RtspError extends Exception {
    public RtspError(Throwable cause) {
        super(cause);
    }
}
