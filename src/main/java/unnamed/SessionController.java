package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the visible entries in step with the registry's cache. Changes to the cache set
 * pendingRefresh; refresh then rebuilds the visible list once.
 */
public final class SessionController {
    public final SessionRegistry registry;
    public boolean pendingRefresh;
    public List<SessionEntry> visible = Collections.emptyList();

    public SessionController(SessionRegistry registry) {
        this.registry = registry;
    }

    public void refresh() {
        if (!pendingRefresh) {
            return;
        }
        pendingRefresh = false;
        visible = Collections.unmodifiableList(new ArrayList<>(registry.entryCache.entries.values()));
    }
}
