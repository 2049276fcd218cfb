package unnamed;

/**
 * One entry of a session (a plain holder of its name).
 */
public final class SessionEntry {
    public final String name;

    public SessionEntry(String name) {
        this.name = name;
    }
}
