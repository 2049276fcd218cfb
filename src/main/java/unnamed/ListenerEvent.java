package unnamed;

/**
 * An event of a listener set, dispatched to each listener.
 */
public interface ListenerEvent {
    void dispatch(Object listener);
}
