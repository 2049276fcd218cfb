/*
 * One instance behind a private constructor; every iterator call returns an empty iterator from
 * Collections, so loops over it run zero times.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;

/**
 * An iterable with no elements.
 */
public final class EmptyIterable implements Iterable<Object> {
    public static final EmptyIterable INSTANCE = new EmptyIterable();

    private EmptyIterable() {
    }

    @Override
    public Iterator<Object> iterator() {
        return Collections.emptyIterator();
    }
}
