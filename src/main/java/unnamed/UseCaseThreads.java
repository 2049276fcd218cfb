package unnamed;

import java.util.concurrent.Executor;

/**
 * The scope, executor and dispatcher of a use-case camera.
 */
public final class UseCaseThreads {
    public final Scope scope;
    public final Executor executor;
    public final ExecutorDispatcher dispatcher;

    public UseCaseThreads(Scope scope, Executor executor, ExecutorDispatcher dispatcher) {
        this.scope = scope;
        this.executor = executor;
        this.dispatcher = dispatcher;
    }
}
