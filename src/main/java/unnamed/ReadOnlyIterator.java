package unnamed;

import java.util.Iterator;

/**
 * An iterator without remove (Iterator's default remove throws).
 */
public abstract class ReadOnlyIterator implements Iterator<Object> {
}
