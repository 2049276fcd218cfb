package unnamed;

/**
 * A capture session a camera session factory made, of the kind asked for.
 */
public final class CaptureSession implements CallSession {
    public final SessionFactory factory;
    public final int kind;

    public CaptureSession(SessionFactory factory, int kind) {
        this.factory = factory;
        this.kind = kind;
    }
}
