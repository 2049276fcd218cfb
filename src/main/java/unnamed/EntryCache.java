package unnamed;

import java.util.Map;
import java.util.TreeMap;

/**
 * Session entries by index, in index order.
 */
public final class EntryCache {
    public final Map<Integer, SessionEntry> entries = new TreeMap<>();
}
