package unnamed;

import java.util.AbstractList;

/**
 * Library internal: an unmodifiable list over an array.
 */
public class vb1 extends AbstractList<Object> {
    public final Object[] items;

    public vb1(Object[] items) {
        this.items = items;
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
