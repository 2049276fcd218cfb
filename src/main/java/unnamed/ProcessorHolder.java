package unnamed;

/**
 * Holds the processor of a camera pipe.
 */
public final class ProcessorHolder {
    public final Object processor;

    public ProcessorHolder(Object processor) {
        this.processor = processor;
    }
}
