package unnamed;

import java.util.AbstractList;

/**
 * Unmodifiable EnumValues over an enum's values() array.
 */
public final class EnumValuesList<E> extends AbstractList<E> implements EnumValues<E> {
    private final E[] entries;

    public EnumValuesList(E[] entries) {
        this.entries = entries;
    }

    @Override
    public E get(int index) {
        return entries[index];
    }

    @Override
    public int size() {
        return entries.length;
    }
}
