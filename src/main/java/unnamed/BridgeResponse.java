package unnamed;

/**
 * A response to a routed request: a status and a body.
 */
public final class BridgeResponse {
    public final int status;
    public final Object body;

    public BridgeResponse(int status, Object body) {
        this.status = status;
        this.body = body;
    }
}
