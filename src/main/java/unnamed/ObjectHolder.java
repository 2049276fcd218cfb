package unnamed;

/**
 * A mutable slot, read after a try block by its catch (the staged file of a file upload).
 */
public final class ObjectHolder {
    public Object value;
}
