/*
 * Each call wraps the given context in a new Scope.
 */
package unnamed;

/**
 * Makes scopes.
 */
public final class ScopeFactory {
    private ScopeFactory() {
    }

    public static Scope create(ScopeContext context) {
        return new Scope(context);
    }
}
