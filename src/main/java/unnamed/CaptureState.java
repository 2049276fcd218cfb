package unnamed;

/**
 * The capture state of a use-case camera.
 */
public final class CaptureState {
}
