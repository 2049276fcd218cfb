package unnamed;

/**
 * The component of one camera controller, filled in by the graph binding that makes it
 * (parent a PipeComponent, config a MixerStream, the rest kind 1 providers).
 */
public final class ControllerComponent {
    public Object parent;
    public Object config;
    public Object scopeProvider;
    public Object openerProvider;
    public Object basicFactory;
    public Object constrainedFactory;
    public Object alternateFactory;
    public Object api28Factory;
    public Object extensionFactory;
    public Object sessionFactoryProvider;
    public Object controllerProvider;
}
