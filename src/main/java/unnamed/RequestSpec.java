package unnamed;

/**
 * A request as its sender describes it: method and path name it, the body rides along.
 */
public final class RequestSpec {
    public final String method;
    public final String path;
    public final Object body;

    public RequestSpec(String method, String path, Object body) {
        this.method = method;
        this.path = path;
        this.body = body;
    }
}
