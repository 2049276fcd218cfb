package unnamed;

/**
 * Library internal: the owner of the analytics state c.
 */
public final class yx0 {
    public final xy c;

    public yx0(xy c) {
        this.c = c;
    }
}
