/*
 * Copies key-value pairs into a LinkedHashMap, so iteration follows the order of the arguments.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds maps from pairs, keeping their order.
 */
public final class MapBuilders {
    private MapBuilders() {
    }

    public static Map<String, Object> mapOf(KeyValue... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (KeyValue pair : pairs) {
            // A repeated key keeps its first position but takes the later value.
            map.put(pair.key, pair.value);
        }
        return map;
    }
}
