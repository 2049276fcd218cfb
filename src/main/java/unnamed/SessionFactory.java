package unnamed;

/**
 * Makes the session of a kind.
 */
public interface SessionFactory {
    /** The camera factories' sessions remember their factory and kind. */
    default CallSession createSession(int kind) {
        return new CaptureSession(this, kind);
    }
}
