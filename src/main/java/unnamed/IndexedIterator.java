/*
 * Returns list items in order by position, starting at index 0.
 */
package unnamed;

import java.util.List;
import java.util.NoSuchElementException;

/**
 * Walks a list by index.
 */
public final class IndexedIterator extends ReadOnlyIterator {
    private final List<Object> items;
    private int index;

    public IndexedIterator(List<Object> items) {
        this.items = items;
    }

    @Override
    public boolean hasNext() {
        // The size is read on every call, so items added to the list later are still reached.
        return index < items.size();
    }

    @Override
    public Object next() {
        // Past the end this throws NoSuchElementException, the exception that Iterator.next
        // specifies, instead of letting get fail.
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return items.get(index++);
    }
}
