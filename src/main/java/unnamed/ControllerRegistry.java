package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera controllers made so far (changed only under lock), the cameras' metadata, and the
 * pipe component that controller components hang from.
 */
public final class ControllerRegistry {
    public final Object lock = new Object();
    public final List<Object> controllers = new ArrayList<>();
    public final CameraLookup cameraLookup;
    public final ProviderRef componentRef = new ProviderRef();

    public ControllerRegistry(CameraLookup cameraLookup, PipeComponent parent) {
        this.cameraLookup = cameraLookup;
        componentRef.target = parent;
    }
}
