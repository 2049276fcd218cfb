package unnamed;

/**
 * Whether the use-case camera is active.
 */
public final class ActiveState {
}
