package unnamed;

/**
 * The device name and the quirks of its camera.
 */
public final class DeviceInfo {
    public final String deviceName;
    public final QuirkSet quirks;

    public DeviceInfo(String deviceName, QuirkSet quirks) {
        this.deviceName = deviceName;
        this.quirks = quirks;
    }
}
