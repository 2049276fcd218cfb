package unnamed;

/**
 * A reference set after it is handed out, which breaks a cycle in the graph; get() asks the
 * target, a Provider.
 */
public final class ProviderRef implements Provider {
    public Object target;

    @Override
    public Object get() {
        return ((Provider) target).get();
    }
}
