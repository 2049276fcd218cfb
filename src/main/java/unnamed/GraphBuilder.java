package unnamed;

import java.util.Collection;

/**
 * Unmodifiable list copied from a collection.
 */
public final class GraphBuilder extends vb1 {
    private GraphBuilder(Object[] items) {
        super(items);
    }

    public static GraphBuilder copyOf(Collection<?> items) {
        return new GraphBuilder(items.toArray());
    }
}
