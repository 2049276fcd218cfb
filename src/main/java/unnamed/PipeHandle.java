package unnamed;

import android.hardware.camera2.CameraManager;

/**
 * The camera pipe: the camera service it reads from.
 */
public final class PipeHandle {
    private final CameraManager manager;

    public PipeHandle(CameraManager manager) {
        this.manager = manager;
    }

    public CameraManager pipe() {
        return manager;
    }
}
