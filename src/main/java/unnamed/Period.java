package unnamed;

/**
 * Library internal: a period of the timeline (scratch holder of its uid).
 */
public final class Period {
    public Object uid;
}
