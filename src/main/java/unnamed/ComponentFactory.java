package unnamed;

/**
 * Makes a component.
 */
public interface ComponentFactory {
}
