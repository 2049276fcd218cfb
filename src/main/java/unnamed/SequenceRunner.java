/*
 * Holds the counter, processor and scope that running a request sequence reads, the same inputs
 * RequestRunner takes.
 */
package unnamed;

/**
 * Runs a graph's request sequences.
 */
public final class SequenceRunner {
    public final SequenceCounter counter;
    public final GraphProcessor processor;
    public final ScopeHandle scope;

    public SequenceRunner(SequenceCounter counter, GraphProcessor processor, ScopeHandle scope) {
        this.counter = counter;
        this.processor = processor;
        this.scope = scope;
    }
}
