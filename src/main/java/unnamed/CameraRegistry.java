package unnamed;

/**
 * The registry of a camera's use cases.
 */
public final class CameraRegistry {
}
