package unnamed;

/**
 * Default control settings of a camera.
 */
public final class ControlDefaults {
    /** Auto flash as asked. */
    public static final FlashMode FLASH_DEFAULT = new FlashMode();
    /** AF regions mirrored horizontally. */
    public static final RegionTransform AF_REGION_FLIPPED = new RegionTransform();
}
