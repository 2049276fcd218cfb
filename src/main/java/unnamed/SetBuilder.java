package unnamed;

import java.util.ArrayList;

/**
 * Collects the items of a set in the order added.
 */
public final class SetBuilder {
    public final ArrayList items;

    public SetBuilder(int expectedSize) {
        items = new ArrayList<>(expectedSize);
    }

    public void add(Object item) {
        items.add(item);
    }
}
