package unnamed;

/**
 * Extra camera information, made once the camera component is ready.
 */
public final class CameraExtras {
}
