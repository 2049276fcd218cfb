package unnamed;

/**
 * The parent job of a camera pipe's scopes.
 */
public final class ParentJob {
}
