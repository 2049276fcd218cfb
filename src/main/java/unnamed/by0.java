package unnamed;

/**
 * Library internal: a media period id, naming its period by the uid a.
 */
public final class by0 {
    public final Object a;

    public by0(Object a) {
        this.a = a;
    }
}
