package unnamed;

/**
 * The threads of a camera pipe.
 */
public final class Threads {
    public final ExecutorDispatcher dispatcher;

    public Threads(ExecutorDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
