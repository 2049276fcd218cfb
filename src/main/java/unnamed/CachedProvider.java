/*
 * Memoizes a Provider with double-checked locking on a volatile field.
 */
package unnamed;

/**
 * Asks its provider once and then gives the same instance on every get().
 */
public final class CachedProvider implements Provider {
    /**
     * A sentinel rather than null, so a null result from the provider is cached too.
     */
    private static final Object NONE = new Object();
    private final Provider provider;
    private volatile Object instance = NONE;

    private CachedProvider(Provider provider) {
        this.provider = provider;
    }

    public static Provider of(Provider provider) {
        return provider instanceof CachedProvider ? provider : new CachedProvider(provider);
    }

    @Override
    public Object get() {
        Object result = instance;
        if (result == NONE) {
            synchronized (this) {
                result = instance;
                // Rechecked under the lock so that racing threads call provider.get only once; if
                // it throws, instance stays NONE and the next get retries.
                if (result == NONE) {
                    result = provider.get();
                    instance = result;
                }
            }
        }
        return result;
    }
}
