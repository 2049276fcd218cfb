package unnamed;

/**
 * A pair: the use-case callback of a camera, and a graph component's config (first the GraphConfig, second the GraphContext).
 */
public final class EdgeCallback {
    public final Object first;
    public final Object second;

    public EdgeCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
