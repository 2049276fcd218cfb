package unnamed;

import android.hardware.camera2.CameraCharacteristics;

/**
 * Reads a camera characteristic.
 */
public interface MetadataReader {
    <T> T get(CameraCharacteristics.Key<T> key);
}
