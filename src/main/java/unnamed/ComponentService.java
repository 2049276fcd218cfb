package unnamed;

/**
 * A service a component offers.
 */
public interface ComponentService {
}
