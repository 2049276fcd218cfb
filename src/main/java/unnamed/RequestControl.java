/*
 * Holds the camera configuration and metadata that building capture requests reads, both fixed
 * once built.
 */
package unnamed;

/**
 * Builds a use-case camera's capture requests.
 */
public final class RequestControl {
    public final CameraConfig config;
    public final CameraMetadata metadata;

    public RequestControl(CameraConfig config, CameraMetadata metadata) {
        this.config = config;
        this.metadata = metadata;
    }
}
