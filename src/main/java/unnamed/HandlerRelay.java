package unnamed;

/**
 * Passes messages to its callback; a CallbackTask of kind 2 carries each one.
 */
public final class HandlerRelay {
    public final MessageCallback callback;

    public HandlerRelay(MessageCallback callback) {
        this.callback = callback;
    }
}
