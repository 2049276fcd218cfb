package unnamed;

/**
 * Takes the messages a HandlerRelay passes on.
 */
public interface MessageCallback {
    void onMessage(int what, Object argument);
}
