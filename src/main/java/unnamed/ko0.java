package unnamed;

import java.util.Collection;

/**
 * Library internal: an unmodifiable copy of a list.
 */
public final class ko0 extends vb1 {
    public ko0(Object[] items) {
        super(items);
    }

    public static ko0 k(Collection<?> from) {
        return new ko0(from.toArray());
    }
}
