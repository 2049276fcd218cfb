package unnamed;

import java.util.Collection;

/**
 * The size of an iterable: a collection's own, else 10 as a starting capacity.
 */
public final class CollectionSizes {
    private CollectionSizes() {
    }

    public static int sizeOf(Iterable<?> values) {
        return values instanceof Collection ? ((Collection<?>) values).size() : 10;
    }
}
