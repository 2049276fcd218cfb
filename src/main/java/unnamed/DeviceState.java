package unnamed;

/**
 * The state of the camera device.
 */
public final class DeviceState {
}
