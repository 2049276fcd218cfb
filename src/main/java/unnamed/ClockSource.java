package unnamed;

/**
 * The clock a graph stamps its frames with.
 */
public final class ClockSource {
}
