package unnamed;

/**
 * A session a SessionFactory makes.
 */
public interface CallSession {
    /** The entry this session carries into its camera session's cache; none by default. */
    default SessionEntry getEntry() {
        return null;
    }

    /** The cache index of that entry. */
    default int getIndex() {
        return 0;
    }
}
