package unnamed;

/**
 * Runs a batch from a slot on.
 */
public interface Dispatcher {
    void dispatch(Batch batch, int position, boolean restart);
}
