package unnamed;

/**
 * The context a stream or task runs in.
 */
public interface ExecutionContext {
}
