package unnamed;

/**
 * The context with no elements.
 */
public final class EmptyContext implements ExecutionContext {
    public static final EmptyContext INSTANCE = new EmptyContext();
}
