package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.List;

/**
 * The keys of a PairMap, in order; it cannot be changed.
 */
public final class KeySet extends AbstractSet<Object> {
    private final List<Object> keys;

    public KeySet(List<Object> keys) {
        this.keys = keys;
    }

    public ReadOnlyIterator unmodifiableIterator() {
        return new IndexedIterator(keys);
    }

    @Override
    public Iterator<Object> iterator() {
        return unmodifiableIterator();
    }

    @Override
    public int size() {
        return keys.size();
    }
}
