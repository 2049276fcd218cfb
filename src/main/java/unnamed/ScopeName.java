package unnamed;

/**
 * The name element of a scope's context.
 */
public final class ScopeName {
    /** The key of the name element in a context. */
    public static final Object KEY = ScopeName.class;
    public final String name;

    public ScopeName(String name) {
        this.name = name;
    }
}
