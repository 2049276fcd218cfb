/*
 * Pairs a platform StreamConfigurationMap with an OutputSizes value; both are set once at
 * construction and read directly.
 */
package unnamed;

import android.hardware.camera2.params.StreamConfigurationMap;

/**
 * A camera's stream configuration and output sizes.
 */
public final class StreamConfigs {
    public final StreamConfigurationMap map;
    public final OutputSizes sizes;

    public StreamConfigs(StreamConfigurationMap map, OutputSizes sizes) {
        this.map = map;
        this.sizes = sizes;
    }
}
