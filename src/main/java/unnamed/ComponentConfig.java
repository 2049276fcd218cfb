package unnamed;

/**
 * A component's configuration.
 */
public interface ComponentConfig {
}
