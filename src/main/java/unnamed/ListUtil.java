package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * List helpers.
 */
public final class ListUtil {
    private ListUtil() {
    }

    /** A new modifiable list holding the elements. */
    public static ArrayList newList(Object[] elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }
}
