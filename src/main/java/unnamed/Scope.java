package unnamed;

/**
 * A scope: the elements of its context.
 */
public final class Scope implements ScopeHandle {
    public final ScopeContext context;

    public Scope(ScopeContext context) {
        this.context = context;
    }
}
