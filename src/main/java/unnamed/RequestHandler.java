package unnamed;

/**
 * Handles the requests of a use-case camera.
 */
public final class RequestHandler {
    public final RequestControl requestControl;

    public RequestHandler(RequestControl requestControl) {
        this.requestControl = requestControl;
    }
}
