package unnamed;

/**
 * The section an entry is written under.
 */
public final class EntryKey {
    public final String section;

    public EntryKey(String section) {
        this.section = section;
    }
}
