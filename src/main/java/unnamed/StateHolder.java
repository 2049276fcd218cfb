package unnamed;

/**
 * Holds the current state object of a camera piece; readers cast it to the state they expect.
 */
public class StateHolder {
    public volatile Object state;

    public StateHolder(Object state) {
        this.state = state;
    }

    /** A holder with no state yet. */
    public StateHolder() {
    }
}
