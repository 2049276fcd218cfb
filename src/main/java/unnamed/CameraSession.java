package unnamed;

/**
 * A camera session, whose state (a SessionState) sits in its holder.
 */
public final class CameraSession {
    public final StateHolder stateHolder;

    public CameraSession(StateHolder stateHolder) {
        this.stateHolder = stateHolder;
    }
}
