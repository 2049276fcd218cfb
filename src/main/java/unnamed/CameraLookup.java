package unnamed;

/**
 * Finds the metadata of a camera by its id.
 */
public interface CameraLookup {
    CameraMetadata find(String cameraId);
}
