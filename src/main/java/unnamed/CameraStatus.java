package unnamed;

/**
 * The status of a use-case camera.
 */
public final class CameraStatus {
}
