package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * An unmodifiable map over a builder's pair array, in the order the keys were first given.
 */
public final class PairMap extends AbstractMap<Object, Object> {
    private final Map<Object, Object> map;

    private PairMap(Map<Object, Object> map) {
        this.map = map;
    }

    /**
     * Maps the first size pairs of pairs (key at 2i, value at 2i+1). A key given again keeps its
     * later value and is recorded as the builder's extra, a DuplicateKey.
     */
    public static PairMap create(int size, Object[] pairs, ComponentProvider builder) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < size; i++) {
            Object key = pairs[2 * i];
            Object value = pairs[2 * i + 1];
            Object earlier = map.put(key, value);
            if (earlier != null) {
                builder.extra = new DuplicateKey(key, earlier, value);
            }
        }
        return new PairMap(map);
    }

    @Override
    public Object get(Object key) {
        return map.get(key);
    }

    @Override
    public Set<Entry<Object, Object>> entrySet() {
        return Collections.unmodifiableMap(map).entrySet();
    }

    @Override
    public KeySet keySet() {
        return new KeySet(new ArrayList<>(map.keySet()));
    }
}
