/*
 * Bundles the sequence counter, graph processor and scope that running a single request reads;
 * SequenceRunner takes the same three.
 */
package unnamed;

/**
 * Runs a graph's single requests.
 */
public final class RequestRunner {
    public final SequenceCounter counter;
    public final GraphProcessor processor;
    public final ScopeHandle scope;

    public RequestRunner(SequenceCounter counter, GraphProcessor processor, ScopeHandle scope) {
        this.counter = counter;
        this.processor = processor;
        this.scope = scope;
    }
}
