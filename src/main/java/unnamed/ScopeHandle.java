package unnamed;

/**
 * A scope that work can run in.
 */
public interface ScopeHandle {
}
