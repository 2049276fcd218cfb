package unnamed;

import android.os.Build;

import androidx.camera.camera2.compat.quirk.CrashWhenTakingPhotoWithAutoFlashAEModeQuirk;

import java.util.ArrayList;
import java.util.List;

/**
 * The quirks of the device as a whole, read from its maker and model on each get().
 */
public final class DeviceQuirks {
    private DeviceQuirks() {
    }

    public static QuirkSet get() {
        List<Object> quirks = new ArrayList<>();
        // Listed for Samsung SM-J7 models: a photo in the auto-flash AE mode crashes.
        if (Build.MANUFACTURER.equalsIgnoreCase("samsung") && Build.MODEL.toUpperCase().startsWith("SM-J7")) {
            quirks.add(new CrashWhenTakingPhotoWithAutoFlashAEModeQuirk());
        }
        return new QuirkSet(quirks);
    }
}
