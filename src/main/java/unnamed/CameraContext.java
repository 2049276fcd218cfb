package unnamed;

/**
 * The context of the camera a use-case component serves.
 */
public final class CameraContext {
}
