package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

import androidx.camera.camera2.compat.quirk.AfRegionFlipHorizontallyQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import androidx.camera.camera2.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk;

import java.util.ArrayList;
import java.util.List;

/**
 * The quirks of one camera, from its metadata (none known when there is no metadata) and the
 * device's maker.
 */
public final class CameraQuirks {
    public final CameraMetadata metadata;
    public final StreamConfigs streamConfigs;
    private final QuirkSet quirks;

    public CameraQuirks(CameraMetadata metadata, StreamConfigs streamConfigs) {
        this.metadata = metadata;
        this.streamConfigs = streamConfigs;
        List<Object> found = new ArrayList<>();
        if (metadata != null) {
            Integer facing = metadata.get(CameraCharacteristics.LENS_FACING);
            boolean front = facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT;
            Integer level = metadata.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
            // Listed for Samsung front cameras: AF regions are read mirrored.
            if (front && Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
                found.add(new AfRegionFlipHorizontallyQuirk());
            }
            // Listed for front cameras without a flash unit: captures in auto flash fail.
            if (front && !Boolean.TRUE.equals(metadata.get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                found.add(new ImageCaptureFailWithAutoFlashQuirk());
            }
            // Listed for legacy-level cameras: 3A updates need the torch on.
            if (level != null && level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                found.add(new TorchFlashRequiredFor3aUpdateQuirk());
            }
        }
        quirks = new QuirkSet(found);
    }

    public QuirkSet quirks() {
        return quirks;
    }
}
