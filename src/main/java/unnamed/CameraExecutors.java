package unnamed;

import java.util.concurrent.Executor;

/**
 * The executors of a camera.
 */
public final class CameraExecutors {
    public final Executor executor;

    public CameraExecutors(Executor executor) {
        this.executor = executor;
    }
}
