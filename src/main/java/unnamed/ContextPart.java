package unnamed;

/**
 * One element of an execution context.
 */
public interface ContextPart extends ExecutionContext {
}
