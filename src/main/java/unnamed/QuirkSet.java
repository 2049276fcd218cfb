package unnamed;

import java.util.List;

/**
 * The quirks that apply, as instances of their marker classes.
 */
public final class QuirkSet {
    public final List<Object> quirks;

    public QuirkSet(List<Object> quirks) {
        this.quirks = quirks;
    }

    /** The quirk of that class, or null. */
    public Object find(Class<?> quirkClass) {
        for (Object quirk : quirks) {
            if (quirkClass.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }

    public boolean contains(Class<?> quirkClass) {
        return find(quirkClass) != null;
    }
}
