/*
 * Serves as a map key, so equals and hashCode read only method and path; specs that differ only in
 * body give equal keys.
 */
package unnamed;

/**
 * The key a request is routed by: its method and path, not its body.
 */
public final class RequestKey {
    public final String method;
    public final String path;

    public RequestKey(String method, String path) {
        this.method = method;
        this.path = path;
    }

    public static RequestKey of(RequestSpec spec) {
        return new RequestKey(spec.method, spec.path);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RequestKey && Equality.areEqual(method, ((RequestKey) other).method)
                && Equality.areEqual(path, ((RequestKey) other).path);
    }

    @Override
    public int hashCode() {
        // A null part hashes as 0, and the method's hash is multiplied by 31 before the path's is
        // added, so swapping method and path usually changes the hash.
        return (method == null ? 0 : method.hashCode()) * 31 + (path == null ? 0 : path.hashCode());
    }
}
