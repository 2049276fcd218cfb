package unnamed;

/**
 * Holds a graph's recent frames.
 */
public final class FrameCache {
}
