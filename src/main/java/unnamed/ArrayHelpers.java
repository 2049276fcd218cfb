/*
 * Turns varargs into a List.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Lists over arrays.
 */
public final class ArrayHelpers {
    private ArrayHelpers() {
    }

    @SafeVarargs
    public static <T> List<T> asList(T... values) {
        // The list is fixed-size and backed by the array: set writes through, while add and remove
        // throw.
        return Arrays.asList(values);
    }
}
