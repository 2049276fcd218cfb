package unnamed;

/**
 * A transform chosen by its kind.
 */
public final class TransformFunction {
    public final int kind;

    public TransformFunction(int kind) {
        this.kind = kind;
    }
}
