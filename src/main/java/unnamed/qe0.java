package unnamed;

/**
 * Library internal: an emoji config, whose a loads the metadata.
 */
public final class qe0 {
    public final pe0 a;

    public qe0(pe0 a) {
        this.a = a;
    }
}
