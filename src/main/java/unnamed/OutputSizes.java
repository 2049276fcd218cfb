package unnamed;

/**
 * The output sizes of a camera.
 */
public final class OutputSizes {
    public final CameraMetadata metadata;

    public OutputSizes(CameraMetadata metadata) {
        this.metadata = metadata;
    }
}
