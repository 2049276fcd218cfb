package unnamed;

/**
 * Six slots that a component's config is kept in; each reader knows what its slot holds.
 */
public final class MixerStream {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;
}
