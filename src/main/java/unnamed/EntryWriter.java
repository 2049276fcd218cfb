package unnamed;

import java.util.Map;

/**
 * Writes entries as "section.key=value" lines.
 */
public final class EntryWriter {
    public final StringBuilder out = new StringBuilder();

    /**
     * Appends one line per call; for example section "net" and entry port=80 give "net.port=80"
     * and a newline.
     */
    public void write(EntryKey key, Map.Entry entry) {
        out.append(key.section).append('.').append(entry.getKey()).append('=').append(entry.getValue()).append('\n');
    }
}
