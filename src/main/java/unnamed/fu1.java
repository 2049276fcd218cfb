package unnamed;

/**
 * Library internal: a period of the timeline (scratch holder of its uid a).
 */
public final class fu1 {
    public Object a;
}
