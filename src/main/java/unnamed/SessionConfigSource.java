package unnamed;

/**
 * Gives a use-case camera's session configuration.
 */
public final class SessionConfigSource {
}
