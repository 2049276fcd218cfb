package unnamed;

/**
 * Makes the session of a kind.
 */
public interface SessionFactory {
    CallSession createSession(int kind);
}
