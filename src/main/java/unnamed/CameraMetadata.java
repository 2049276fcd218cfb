/*
 * Adapts CameraCharacteristics to the MetadataReader interface by passing each key lookup straight
 * through.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

/**
 * A camera's characteristics.
 */
public final class CameraMetadata implements MetadataReader {
    public final CameraCharacteristics characteristics;

    public CameraMetadata(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    @Override
    public <T> T get(CameraCharacteristics.Key<T> key) {
        // Returns null when the camera does not report the key.
        return characteristics.get(key);
    }
}
