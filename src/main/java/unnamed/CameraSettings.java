package unnamed;

/**
 * The settings of a use-case camera.
 */
public final class CameraSettings {
}
