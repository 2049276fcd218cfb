package unnamed;

/**
 * A request header could not be computed.
 */
public final class RequestException extends Exception {
    public RequestException(Throwable cause) {
        super(cause);
    }
}
