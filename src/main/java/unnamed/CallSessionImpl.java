package unnamed;

/**
 * The session ProducerFactory makes: it holds the capacity it was given.
 */
public final class CallSessionImpl implements CallSession {
    public int capacity;

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }
}
