package unnamed;

/**
 * Where a session's entries are registered.
 */
public final class SessionRegistry {
    public final EntryCache entryCache = new EntryCache();
}
