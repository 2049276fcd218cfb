package unnamed;

/**
 * Holds the target (a Dispatcher) of a batch step.
 */
public final class TaskHolder {
    public final Object target;

    public TaskHolder(Object target) {
        this.target = target;
    }
}
