package unnamed;

import java.util.AbstractList;
import java.util.Collection;

/**
 * Unmodifiable list copied from a collection.
 */
public final class GraphBuilder extends AbstractList<Object> {
    private final Object[] items;

    private GraphBuilder(Object[] items) {
        this.items = items;
    }

    public static GraphBuilder copyOf(Collection<?> items) {
        return new GraphBuilder(items.toArray());
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
