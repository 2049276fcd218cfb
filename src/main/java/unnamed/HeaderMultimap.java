package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The headers of an RTSP message: each name with all its values, names in the order first given.
 */
public final class HeaderMultimap {
    /** Name to its unmodifiable list of values. */
    public final PairMap entries;

    public HeaderMultimap(List<KeyValue> headers) {
        Map<String, List<String>> grouped = new LinkedHashMap<>();
        for (KeyValue header : headers) {
            grouped.computeIfAbsent(header.key, k -> new ArrayList<>()).add((String) header.value);
        }
        ComponentProvider builder = new ComponentProvider();
        for (Map.Entry<String, List<String>> entry : grouped.entrySet()) {
            builder.addEntry(entry.getKey(), Collections.unmodifiableList(entry.getValue()));
        }
        entries = builder.create(true);
    }

    public List<String> getAll(String name) {
        List<String> values = (List<String>) entries.get(name);
        return values == null ? Collections.emptyList() : values;
    }
}
