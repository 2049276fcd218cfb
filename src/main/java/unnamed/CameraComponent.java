package unnamed;

/**
 * A camera's component: its config slots (first the Context, second the CameraExecutors, third
 * the PipeHandle, fourth the EdgeCallback, fifth the CameraRegistry, sixth the CameraContext).
 */
public final class CameraComponent {
    public final MixerStream config;
    public boolean ready;

    public CameraComponent(MixerStream config) {
        this.config = config;
    }

    public void ensureReady() {
        ready = true;
    }
}
