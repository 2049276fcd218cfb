package unnamed;

/**
 * A batch of steps that a Dispatcher runs slot by slot.
 */
public final class Batch {
}
