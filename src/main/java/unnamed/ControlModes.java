package unnamed;

/**
 * Control modes chosen by a camera's quirks.
 */
public final class ControlModes {
    /** Auto flash replaced by a workaround that avoids the auto-flash AE mode. */
    public static final FlashMode FLASH_WORKAROUND = new FlashMode();
    /** AF regions as given. */
    public static final RegionTransform AF_REGION_DEFAULT = new RegionTransform();

    private ControlModes() {
    }
}
