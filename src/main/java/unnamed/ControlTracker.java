package unnamed;

/**
 * Tracks the controls that are pending.
 */
public final class ControlTracker {
}
