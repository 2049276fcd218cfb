package unnamed;

/**
 * A track group's segment timeline.
 */
public final class SegmentInfo {
}
