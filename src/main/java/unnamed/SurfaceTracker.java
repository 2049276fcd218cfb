package unnamed;

/**
 * Tracks the surfaces in use.
 */
public final class SurfaceTracker {
}
