package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs when the BF limits write succeeds: commits the ramp interval and makes output ready, but
 * only on a Coyote that was initialised at zero strength since its last failed write.
 */
public final class ConfigCommit implements Function0<Unit> {
    public final CoyoteBleBridge bridge;
    public final int rampIntervalMs;

    public ConfigCommit(CoyoteBleBridge bridge, int rampIntervalMs) {
        this.bridge = bridge;
        this.rampIntervalMs = rampIntervalMs;
    }

    @Override
    public Unit invoke() {
        bridge.rampIntervalMs = rampIntervalMs;
        bridge.outputActive = bridge.initialized;
        return Unit.INSTANCE;
    }
}
