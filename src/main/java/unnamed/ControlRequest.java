package unnamed;

/**
 * The control request a use-case camera submits.
 */
public final class ControlRequest {
}
