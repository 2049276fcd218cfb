/*
 * Checks what an injected binding returns.
 */
package unnamed;

/**
 * Checks of what a binding provides.
 */
public final class ProvisionChecks {
    private ProvisionChecks() {
    }

    /**
     * Throws NullPointerException when a non-nullable provider yields null.
     */
    public static void checkNotNull(Object provided) {
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable provider");
        }
    }
}
