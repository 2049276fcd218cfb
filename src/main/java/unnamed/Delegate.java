package unnamed;

/**
 * The delegate of the kind 3 provider.
 */
public final class Delegate {
}
