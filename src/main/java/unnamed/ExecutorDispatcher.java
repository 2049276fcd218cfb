package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs a scope's work on an executor.
 */
public final class ExecutorDispatcher {
    public final Executor executor;

    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;
    }
}
