/*
 * Wraps the camera service's characteristics for one camera id in a CameraMetadata.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

/**
 * Reads a camera's metadata from the camera service.
 */
public final class MetadataLoader {
    private MetadataLoader() {
    }

    public static CameraMetadata load(CameraManager manager, String cameraId) throws MetadataException {
        try {
            return new CameraMetadata(manager.getCameraCharacteristics(cameraId));
        } catch (CameraAccessException | IllegalArgumentException e) {
            // Reached when camera access fails or the id names no camera; both cases become one
            // checked MetadataException that keeps the original as its cause.
            throw new MetadataException(e);
        }
    }
}
