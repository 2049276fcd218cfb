package unnamed;

/**
 * The name element of a scope's context.
 */
public final class ScopeName {
    public final String name;

    public ScopeName(String name) {
        this.name = name;
    }
}
