package unnamed;

import java.util.List;

/**
 * List helpers.
 */
public final class CollectionUtil {
    private CollectionUtil() {
    }

    /**
     * Reads index size() - 1, so an empty list throws IndexOutOfBoundsException.
     */
    public static Object last(List list) {
        return list.get(list.size() - 1);
    }
}
